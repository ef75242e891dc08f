package com.norrorel.modulegroup.vip_manager.entity

/** The shop's top-up options (field names as in the JSON). */
class VipTopListEntity {
    var data: ArrayList<DataBean> = arrayListOf()

    class DataBean {
        var id: Int = 0
        var name: String? = null
        var recharge_coin: String = ""
        var give_coin: String = ""
    }
}
