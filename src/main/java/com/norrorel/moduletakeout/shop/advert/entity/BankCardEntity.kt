package com.norrorel.moduletakeout.shop.advert.entity

/** A bound bank card from CustomUser/bankCardList; isSelect is the payment screen's choice. */
class BankCardEntity {
    var id: String = ""
    var bankname: String = ""
    var bank_account: String = ""
    var isSelect: Boolean = false
}
