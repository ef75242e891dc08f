/*
 * Holds a payment option's platform coupon: a fee total and three text fields.
 */
package com.veltarix.lib_comm_pay.bean

data class PlatformCoupon(
    var total_fee: Double,
    var platform_coupon: String,
    var coupon_desc: String,
    var coupon_message:String
)
