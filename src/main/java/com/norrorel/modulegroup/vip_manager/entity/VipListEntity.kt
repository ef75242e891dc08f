package com.norrorel.modulegroup.vip_manager.entity

/** A page of VIP members (field names as in the JSON). */
class VipListEntity {
    var data: ArrayList<DataBean> = arrayListOf()

    class DataBean {
        var id: String? = null
        var custom_uid: String = "0"
        var user_avatar: String? = null
        var user_nickname: String? = null
        var user_mobile: String? = null
        var coin_amount: String? = null
    }
}
