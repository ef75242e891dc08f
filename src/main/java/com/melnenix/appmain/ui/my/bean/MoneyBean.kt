/*
 * Plain holder of three nullable strings, each null until assigned.
 */
package com.melnenix.appmain.ui.my.bean

class MoneyBean {
    /**
     * wallet_money : 余额
     * wx_open_id : 是否绑定了微信
     */

    var mobile: String? = null
    var wallet_money: String? = null
    var wx_open_id: String? = null
}
