package com.norrorel.modulegroup.mine.entity

import java.io.Serializable

/** Server data of the alliance screens (field names as in the JSON). */
class AllianceSpecEntity : Serializable {
    var id: Int = 0
    var name: String? = null
    var is_used: Int = 0
    var spec: ArrayList<SpecBean> = arrayListOf()

    class SpecBean : Serializable {
        var k: String? = null
        var options: ArrayList<String> = arrayListOf()
    }
}
