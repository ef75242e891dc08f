package com.norrorel.modulemain.mine.entity

/**
 * 钱包 (ShopGuide/wallet): withdrawable amount and the auto-withdraw flag.
 */
class MyWalletEntity {
    var can_deposit: String = ""
    var is_auto: Int = 0
}
