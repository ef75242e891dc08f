/*
 * Carries the parameters of one payment request; every field except type is nullable, and type
 * holds the payment method code.
 */
package com.veltarix.lib_comm_pay.bean

/**
 * The package field is backtick-quoted because package is a Kotlin keyword.
 */
data class PayStoreBean(
    var appid: String?,
    var noncestr: String?,
    var `package`: String?,
    var partnerid: String?,
    var payment_id: String?,
    var prepayid: String?,
    var sign: String?,
    var timestamp: String?,
    var agreeid: String?,
    val orderid: String?,
    var type: String
//    支付方式1=>微信2=>银联 3=>(阿里)4银行卡,9.其它
//8=>storePay 充值余额 9=>星钻节点升级
)
