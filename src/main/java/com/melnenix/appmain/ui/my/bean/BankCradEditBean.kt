/*
 * Serializable holder of one bank card's details. Every field is a nullable String that starts as
 * null and stays null unless set.
 */
package com.melnenix.appmain.ui.my.bean

import java.io.Serializable

//查看银行卡详情应答实体
class BankCradEditBean : Serializable {

    var bank_id: String? = null
    var user_id: String? = null
    var card_no: String? = null
    var cate_id: String? = null
    var identity_card: String? = null//开户行--证件号
    var mobile: String? = null//提现人---手机号
    var card_name: String? = null//姓名
    var created_at: String? = null
    var updated_at: String? = null
    var cate_id_name: String? = null
    var verify_code: String? = null
}
