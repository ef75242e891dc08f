package com.norrorel.modulegroup.shop.entity

/** A set-meal coupon in the list (field names as in the JSON). */
class ComboEntity {
    var id: String = ""
    var goods_title: String? = null
    var status: Int = 0
    var market_price: String? = null
    var sale_price: String? = null
    var start_time: String? = null
    var end_time: String? = null
    var pink_status: Int = 0
    var pink_price: String? = null
}
