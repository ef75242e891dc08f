/*
 * Holds WeChat pay parameters; backticks let package, a Kotlin keyword, be a field name.
 */
package com.veltarix.lib_comm_pay.bean

data class WeChatPayBean (
    var appid: String?,
    var partnerid: String?,
    var prepayid: String?,
    var `package`: String?,
    var timestamp: String?,
    var noncestr: String?,
    var sign: String?
)
