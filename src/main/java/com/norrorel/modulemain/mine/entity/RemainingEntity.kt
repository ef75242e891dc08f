package com.norrorel.modulemain.mine.entity

/**
 * 钱包明细 (ShopGuide/walletBalanceDetail): record_type 1 withdrawal, 2 income, …;
 * remitted_type the business module.
 */
class RemainingEntity {
    var id: String = ""
    var amount: String? = null
    var balance: String? = null
    var create_time: String? = null
    var record_type: Int = 0
    var record_type_text: String? = null
    var remitted_type: Int = 0
    var remitted_type_text: String? = null
}
