package com.norrorel.modulemain.mine.entity

/**
 * 对账单 (ShopGuide/reconciliationList): one day's income, balance and withdrawal.
 */
class CheckingEntity {
    var create_day: String = ""
    var income: String? = null
    var balance: String? = null
    var withdrawal: String? = null
}
