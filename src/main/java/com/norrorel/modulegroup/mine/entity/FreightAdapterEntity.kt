package com.norrorel.modulegroup.mine.entity

/** Server data of the alliance screens (field names as in the JSON). */
class FreightAdapterEntity {
    var is_free: Int = 0
    var std: String? = null
    var fee: String? = null
    var from_province: String? = null
    var from_city: String? = null
    var city_cfg: ArrayList<CityCfgBean> = arrayListOf()

    class CityCfgBean {
        var p: String = ""
        var c: String = ""
        var std: String = ""
        var fee: String = ""
    }
}
