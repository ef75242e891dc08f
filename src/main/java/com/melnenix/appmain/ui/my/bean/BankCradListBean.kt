/*
 * Serializable bank card summary; MyBankCardAdapter reads bank_name and card_no.
 */
package com.melnenix.appmain.ui.my.bean

import java.io.Serializable

/**
 *银行卡---返回实体
 */
class BankCradListBean : Serializable {
    var bank_id: String? = null//银行id值
    var bank_name: String? = null
    var card_no: String? = null
}
