package com.en.libcommon.bean

import com.google.gson.annotations.SerializedName

/**
 * WeChat Pay order parameters as the server sends them; `package` is read into packageX.
 */
class PayBean(
    val appid: String?,
    val partnerid: String?,
    val prepayid: String?,
    @SerializedName("package") val packageX: String?,
    val timestamp: String?,
    val noncestr: String?,
    val sign: String?
)
