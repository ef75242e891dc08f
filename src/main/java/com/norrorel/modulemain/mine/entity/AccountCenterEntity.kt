package com.norrorel.modulemain.mine.entity

/**
 * 账户中心 (ShopGuide/accountCenter)
 */
class AccountCenterEntity {
    var account: String = ""
    var name: String = ""
    var pay_password: Int = 0
    var card_count: Int = 0
    var mobile: String = ""
}
