package com.en.httputil.entity

/**
 * Envelope fields of every reply: status "1" is success; code is a string ("-101" token not
 * issued, "30005" account exception).
 */
open class BaseResponseStatusEntity {

    companion object {
        const val SUCCESS: String = "1"
        const val FAILE: String = "0"
    }

    var status: String? = null
    var code: String? = null
    var msg: String? = null
}
