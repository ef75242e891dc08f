package com.norrorel.modulegroup.shop.entity

/** A voucher in the voucher list (field names as in the JSON). */
class TicketEntity {
    var id: String = ""
    var goods_title: String? = null
    var status: Int = 0
    var stock_amount: String? = null
    var limit_amount: String? = null
    var start_time: String? = null
    var end_time: String? = null
    var pink_status: Int = 0
    var pink_price: String? = null
}
