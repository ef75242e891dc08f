/*
 * Holds the details of one order as a Kotlin data class, so equals, hashCode, toString and copy
 * are generated from every constructor property, and each property can be reassigned after
 * construction.
 */
package com.norrorel.modulegroup.order.entity

/**
 * All properties except platform_coupon are nullable and have no default, so each must be passed,
 * possibly as null. platform_coupon is non-null with a default, so callers may omit it. Amounts
 * are typed unevenly: expect_fee, total_market_price and total_sale_price are Float, while
 * sale_price, market_price, service_fee and total_fee are String. refund_id and refund_reason are
 * Any?.
 */
data class OrderOtherDetailsEntity(
    var alias: String?,
    var avatar: String?,
    var booking_location: String?,
    var cover_image: String?,
    var create_day: String?,
    var create_time: String?,
    var custom_uid: Int?,
    var deal_time: String?,
    var deleted: Int?,
    var desk_number: String?,
    var end_time: String?,
    var expect_fee: Float?,
    var finish_time: String?,
    var goods_data: GoodsData?,
    var goods_id: Int?,
    var goods_num: Int?,
    var id: Int?,
    var is_appointment: Int?,
    var is_comment: Int?,
    var is_pink: Int?,
    var market_price: String?,
    var mobile: String?,
    var nick_name: String?,
    var not_used_num: Int?,
    var number_of_people: String?,
    var order_bn: String?,
    var order_status: Int?,
    var order_title: String?,
    var order_type: Int?,
    var pay_time: String?,
    var pay_type: String?,
    var pink_status: Int?,
    var receiver_mobile: String?,
    var refund_id: Any?,
    var refund_reason: Any?,
    var refund_type: Int?,
    var sale_price: String?,
    var service_fee: String?,
    var service_mobile: String?,
    var shop_id: Int?,
    var start_time: String?,
    var status_title: String?,
    var sys_op: Int?,
    var total_fee: String?,
    var total_market_price: Float?,
    var total_sale_price: Float?,
    var update_time: String?,
    var user_appointment_time: String?,
    var verify_code: String?,
    var goods_detail: List<Data>?,
    var mark: String?,//订单备注信息
    var platform_coupon: String = ""//平台优惠券

)
