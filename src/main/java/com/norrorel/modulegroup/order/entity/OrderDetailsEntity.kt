/*
 * Holds one group order's full details for the detail screen. The set meal's dish categories sit
 * in goods_data as GoodsDetail lists. order_goods lists the order's vouchers, each with its code,
 * status and update time. Nested objects and lists start non-null, so views can read them without
 * null checks when the JSON omits them.
 */
package com.norrorel.modulegroup.order.entity

/** A group order's details (field names as in the JSON). */
class OrderDetailsEntity {
    var id: String? = null
    var alias: String = ""
    var avatar: String = ""
    var nick_name: String = ""
    var receiver_mobile: String? = null
    var order_bn: String? = null
    var order_title: String? = null
    /**
     * Integer codes for order type, status and lottery type; status_title carries the readable
     * status text.
     */
    var order_type: Int = 0
    var order_status: Int = 0
    var status_title: String? = null
    var refund_reason: String? = null
    var update_time: String? = null
    var create_time: String? = null
    var pay_time: String? = null
    var pay_type: String? = null
    var start_time: String? = null
    var end_time: String? = null
    var goods_num: Int = 0
    var sale_price: String? = null
    /**
     * Money values are kept as strings exactly as sent, with no parsing here.
     */
    var total_market_price: String? = null
    var total_sale_price: String? = null
    var total_fee: String? = null
    var platform_coupon: String? = null
    /**
     * Count of vouchers not yet used, sent by the server next to the order_goods list.
     */
    var not_used_num: Int = 0
    var number_of_people: String? = null
    var booking_location: String? = null
    var user_appointment_time: String? = null
    var lottery_type: Int = 0
    /**
     * Wrapper whose goods_detail groups the dishes by category.
     */
    var goods_data: GoodsData = GoodsData()
    /**
     * One entry per voucher of the order.
     */
    var order_goods: ArrayList<OrderGoods> = arrayListOf()

    class GoodsData {
        var goods_detail: ArrayList<GoodsDetail> = arrayListOf()
    }

    /** One voucher of the order. */
    class OrderGoods {
        var verify_code: String? = null
        var update_time: String? = null
        var status: Int = 0
    }
}
