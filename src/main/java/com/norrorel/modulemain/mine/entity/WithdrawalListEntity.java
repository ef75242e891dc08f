/*
 * A serializable record for one withdrawal: amount, creation time, serial id, withdrawal id and an
 * int status, each with a plain getter and setter. No explicit serialVersionUID is declared, so
 * Java computes one from the class layout, and adding or removing fields changes that value.
 */
package com.norrorel.modulemain.mine.entity;

import java.io.Serializable;

/**
 * Description :提现列表
 */
public class WithdrawalListEntity implements Serializable {
    private String amount;
    private String create_time;
    private String serial_id;
    /**
     * The status is a primitive int that defaults to 0 when never set; this class gives no meaning
     * to its values.
     */
    private int status;
    private String withdrawal_id;

    public String getWithdrawal_id() {
        return withdrawal_id;
    }

    public void setWithdrawal_id(String withdrawal_id) {
        this.withdrawal_id = withdrawal_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
