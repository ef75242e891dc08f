/*
 * Holds seven WeChat pay fields in camel case, mirroring WeChatPayBean's fields.
 */
package com.veltarix.lib_comm_pay.bean

data class WxBean(
    var appId: String?,
    var partnerId: String?,
    var prepayId: String?,
    var packageValue: String?,
    var timeStamp: String?,
    var nonceStr: String?,
    var sign: String?
)
