package com.norrorel.modulegroup.order.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A group order in the lists (field names as in the JSON). Bills (order type 42) and table orders
 * (43) use the short row (view type 1), every other type the full row (2).
 */
class OrderEntity : MultiItemEntity {
    var id: String = ""
    var order_bn: String? = null
    var order_title: String? = null
    var order_type: Int = 0
    var order_status: Int = 0
    var status_title: String? = null
    var avatar: String? = null
    var nick_name: String? = null
    var create_time: String? = null
    var goods_num: Int = 0
    var sale_price: String? = null
    var total_fee: String? = null
    var total_market_price: String? = null
    var start_time: String? = null
    var end_time: String? = null
    var is_appointment: Int = 0
    var appointment_status: Int = 0
    var lottery_type: Int = 0
    var refund_reason: String? = null
    var refund_time: String? = null

    override fun getItemType(): Int = if (order_type == 42 || order_type == 43) 1 else 2
}
