package com.norrorel.modulegroup.mine.entity

/** Server data of the alliance screens (field names as in the JSON). */
class BillCenterRightEntity {
    var count: Int = 0
    var total_fee: String? = null
    var data: ArrayList<DataBean> = arrayListOf()

    class DataBean {
        var id: Int = 0
        var order_bn: String? = null
        var order_status: Int = 0
        var pay_fee: String? = null
        var total_profit: String? = null
        var create_time: String? = null
    }
}
