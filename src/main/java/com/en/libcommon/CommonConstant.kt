package com.en.libcommon

import com.en.httputil.manager.HttpManager

/**
 * Each call reads isDebug again and throws if HttpManager's mApiConfigProvider has not been set
 * yet.
 */
object CommonConstant {
    /**
     * webview地址
     */
    fun webHostUrl(): String =
        if (HttpManager.instance.mApiConfigProvider!!.isDebug) {
            "https://mtest.webhost.example"
        } else {
            // The setting web.host points the web pages at another host.
            System.getProperty("web.host", "https://m.webhost.example")!!
        }
    /**
     * 跳转webview请求码 拼团 订单详情
     */
    const val GROUP_ORDER = 43
    /**
     * 买单红包账单
     */
    const val GROUP_PAY_BILL = 42
    /**
     * 支付方式
     */
    object PayModel {
        /**
         * 豆支付
         */
        const val XG_PAY = "bean"
        /**
         * 微信支付
         */
        const val WE_CHAT_PAY = "wxpay"
        /**
         * 支付宝支付
         */
        const val ALI_PAY = "alipay"
        /**
         * 余额支付
         */
        const val BALANCE_PAY = "balance"
        /**
         * 扫码支付
         */
        const val QR_CODE_PAY = "collection_code_balance"

    }
}
