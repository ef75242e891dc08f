package com.norrorel.modulegroup.shop.entity

/** The group shop's home: today's figures and the management tiles (field names as in the JSON). */
class OperateIndexEntity {
    var total_fee: String? = null
    var order_count: String? = null
    var manage_list: ArrayList<ManageListBean> = arrayListOf()

    class ManageListBean {
        var key: String? = null
        var name: String? = null
        var icon: String? = null
    }
}
