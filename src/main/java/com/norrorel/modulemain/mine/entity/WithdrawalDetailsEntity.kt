package com.norrorel.modulemain.mine.entity

/**
 * 提现详情 (ShopGuide/walletWithdrawalDetail); status 1 under review, 2 paid, 3 failed.
 */
class WithdrawalDetailsEntity {
    var withdrawal_id: String? = null
    var amount: String? = null
    var card_name: String? = null
    var card_id: String? = null
    var serial_id: String? = null
    var create_time: String? = null
    var check_time: String? = null
    var pay_time: String? = null
    var status: Int = 0
}
