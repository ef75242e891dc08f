package com.en.libcommon.entity

/**
 * WeChat Pay request handed to the pay client as JSON, under the names of the WeChat SDK's PayReq.
 */
class WxBean {
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var packageValue: String? = null
    var timeStamp: String? = null
    var nonceStr: String? = null
    var sign: String? = null
}
