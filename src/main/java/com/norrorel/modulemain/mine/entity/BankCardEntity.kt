package com.norrorel.modulemain.mine.entity

import java.io.Serializable

/**
 * 银行卡 (CustomUser/bankCardList); is_public "0" = debit card, otherwise a company account.
 */
class BankCardEntity : Serializable {
    var id: String = ""
    var bankname: String = ""
    var bank_account: String = ""
    var card_holder: String = ""
    var id_card: String = ""
    var is_public: String = ""
    var url: String = ""
}
