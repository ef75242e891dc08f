package com.en.libcommon.entity

import com.google.gson.annotations.SerializedName

/**
 * Reply to a WeChat Pay order: the parameters the WeChat client needs; `package` is read into
 * packageX.
 */
class WxPayResultEntity(
    val appid: String?,
    val partnerid: String?,
    val prepayid: String?,
    @SerializedName("package") val packageX: String?,
    val timestamp: String?,
    val noncestr: String?,
    val sign: String?
)
