/*
 * Holds a response status as a string, with an optional message and code; integer statuses are
 * stored through toString, so 1 becomes "1" and equals SUCCESS.
 */
package com.xx.baseutilslibrary.entity

open class BaseResponseStatusEntity {

    companion object {
        val SUCCESS: String = "1"
        val FAILE: String = "0"
    }

    constructor(status: Int){
        // status has no initializer, so each constructor must assign it; FAILE is at once replaced
        // by the given status.
        this.status = FAILE
        this.status = status.toString()
    }

    constructor(status: Int, msg: String) {
        this.status = FAILE
        this.status = status.toString()
        this.msg = msg
    }

    constructor(status: String){
        this.status = FAILE
        this.status = status
    }

    constructor(status: String, msg: String) {
        this.status = FAILE
        this.status = status
        this.msg = msg
    }

    public var status: String?
    public var code: Int? = null
    public var msg: String? = null


}
