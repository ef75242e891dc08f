/*
 * Holds one day's account summary: String counts and totals for income and withdrawal, an account
 * field and a list of RecordList rows. Both classes implement Serializable. RecordList is a
 * non-static inner class, so each row keeps a reference to an enclosing CheckingDetailsEntity.
 * Serializing a row therefore also writes that enclosing summary. Accessors store and return
 * values unchanged, with no parsing.
 */
package com.norrorel.modulemain.mine.entity;

import java.io.Serializable;
import java.util.List;

public class CheckingDetailsEntity implements Serializable {

    private String create_day;  //创建时间
    /**
     * Counts and totals are Strings, so summing or comparing them needs parsing by the caller.
     * Nothing here checks that a total matches the rows in record_list.
     */
    private String income_count;
    private String account;
    private String withdrawal_count;
    private String total_withdrawal;
    private String total_income;



    /**
     * Null until setRecord_list is called. The getter returns the stored list itself, so changes a
     * caller makes to that list show up here.
     */
    private List<RecordList> record_list;


    public String getWithdrawal_count() {
        return withdrawal_count;
    }

    public void setWithdrawal_count(String withdrawal_count) {
        this.withdrawal_count = withdrawal_count;
    }

    public String getTotal_withdrawal() {
        return total_withdrawal;
    }

    public void setTotal_withdrawal(String total_withdrawal) {
        this.total_withdrawal = total_withdrawal;
    }

    public String getIncome_count() {
        return income_count;
    }

    public void setIncome_count(String income_count) {
        this.income_count = income_count;
    }

    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }


    public String getCreate_day() {
        return create_day;
    }

    public void setCreate_day(String create_day) {
        this.create_day = create_day;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public List<RecordList> getRecord_list() {
        return record_list;
    }

    public void setRecord_list(List<RecordList> record_list) {
        this.record_list = record_list;
    }
 /**
  * Creating a row outside this class needs an enclosing instance, as in summary.new RecordList().
  * Unlike FinanceDetail, it has no create_time field but adds a String type.
  */
 public class RecordList implements Serializable {

    private String id;

    private String source_id;
    private String custom_uid;
    private String amount;    //变化金额
    private String balance;
    private String record_no;
    /**
     * The int fields read 0 until set, so an unset code looks the same as an explicit 0.
     */
    private int record_type;
    private int remitted_type;
    /**
     * status is a bare int; this class defines no set of allowed values for it.
     */
    private int status;
    private String type;
    /**
     * The display texts are set on their own; nothing derives them from record_type or
     * remitted_type.
     */
    private String record_type_text;
    private String remitted_type_text;




     public String getRemitted_type_text() {
         return remitted_type_text;
     }

     public void setRemitted_type_text(String remitted_type_text) {
         this.remitted_type_text = remitted_type_text;
     }

     public String getRecord_type_text() {
         return record_type_text;
     }

     public void setRecord_type_text(String record_type_text) {
         this.record_type_text = record_type_text;
     }

     public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
     public void setId(String id) {
         this.id = id;
     }

     public String getId() {
         return id;
     }

     public String getSource_id() {
         return source_id;
     }

     public void setSource_id(String source_id) {
         this.source_id = source_id;
     }

     public String getCustom_uid() {
         return custom_uid;
     }

     public void setCustom_uid(String custom_uid) {
         this.custom_uid = custom_uid;
     }

     public String getAmount() {
         return amount;
     }

     public void setAmount(String amount) {
         this.amount = amount;
     }

     public String getBalance() {
         return balance;
     }

     public void setBalance(String balance) {
         this.balance = balance;
     }

     public int getRecord_type() {
         return record_type;
     }

     public void setRecord_type(int record_type) {
         this.record_type = record_type;
     }

     public int getRemitted_type() {
         return remitted_type;
     }

     public void setRemitted_type(int remitted_type) {
         this.remitted_type = remitted_type;
     }

     public int getStatus() {
         return status;
     }

     public void setStatus(int status) {
         this.status = status;
     }

     public void setRecord_no(String record_no) {
         this.record_no = record_no;
     }

     public String getRecord_no() {
         return this.record_no;
     }
}
}
