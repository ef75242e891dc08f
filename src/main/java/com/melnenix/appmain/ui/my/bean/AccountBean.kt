/*
 * Gson model of account data. Each property maps a snake_case JSON key and is a String defaulting
 * to empty, so missing keys read as "".
 */
package com.melnenix.appmain.ui.my.bean

import com.google.gson.annotations.SerializedName

data class AccountBean(
        @SerializedName("mobile")
        val mobile: String = "",
        @SerializedName("wallet_money")
        val walletMoney: String = "",
        @SerializedName("wx_open_id")
        val wxOpenId: String = "",
        @SerializedName("pay_pwd")
        val payPwd: String = "",
        @SerializedName("alipay_open_id")
        val alipayOpenId: String = "",
        @SerializedName("is_set_pay_pwd")
        val isSetPayPwd: String = "",
        @SerializedName("is_set_alipay_open_id")
        val isSetAlipayOpenId: String = "",
        @SerializedName("is_set_bank_card_count")
        val isSetBankCardCount: String = ""
)
