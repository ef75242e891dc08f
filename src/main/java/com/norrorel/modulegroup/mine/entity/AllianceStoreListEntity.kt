package com.norrorel.modulegroup.mine.entity

/** Server data of the alliance screens (field names as in the JSON). */
class AllianceStoreListEntity {
    var data: ArrayList<DataBean> = arrayListOf()

    class DataBean {
        var reg_name: String? = null
        var reg_mobile: String? = null
        var province: String? = null
        var city: String? = null
        var area: String? = null
        var address: String? = null
    }
}
