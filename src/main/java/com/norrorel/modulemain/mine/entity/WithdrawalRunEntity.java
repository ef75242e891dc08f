package com.norrorel.modulemain.mine.entity;

import java.io.Serializable;

/**
 * Description :提现银行卡列表
 */
public class WithdrawalRunEntity implements Serializable {
}
