package com.norrorel.modulegroup.vip_manager.entity

/** A page of a member's balance records (field names as in the JSON). */
class VipRecordEntity {
    var data: ArrayList<DataBean> = arrayListOf()

    class DataBean {
        var title: String? = null
        var coin_change: String? = null
        var create_time: String? = null
    }
}
