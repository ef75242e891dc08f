package com.norrorel.modulemain.mine.entity

/**
 * 钱包入账记录 (ShopGuide/walletBalanceDetail, getWithdrawalList: declared, read by no screen).
 */
class WithdrawalEntity
