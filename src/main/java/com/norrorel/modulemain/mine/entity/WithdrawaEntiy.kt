package com.norrorel.modulemain.mine.entity

/**
 * 提现信息 (ShopGuide/Withdrawal): withdrawable amount and the default card.
 */
class WithdrawaEntiy {
    var amount: String? = null
    var card_id: String? = null
    var bank_name: String? = null
    var bank_account: String? = null
}
