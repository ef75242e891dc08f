/*
 * Plain holder for one balance-change record. It has String id, source, user, amount, balance,
 * number and time fields, plus int record and remitted types, each paired with a display text.
 * Accessors store and return values unchanged. It has the same fields as FinanceDetail except
 * status.
 */
package com.norrorel.modulemain.mine.entity;

public class BouchementDetailEntity {
    private String id;

    private String source_id;
    private String custom_uid;
    /**
     * Kept as a String, so sign and decimal handling fall to the caller; balance is handled the
     * same way.
     */
    private String amount;    //变化金额
    private String balance;
    private String record_no;
    private String create_time;
      /**
       * The ints read 0 until set, so an unset record_type or remitted_type cannot be told apart
       * from an explicit 0.
       */
      private int  record_type;
    private int remitted_type;
    /**
     * The text forms are stored separately from the int codes; nothing here keeps the two in step.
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

    public void setId(String id) {
        this.id = id;
    }


    public String getId() {
        return this.id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getSource_id() {
        return this.source_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalance() {
        return this.balance;
    }

    public void setRecord_no(String record_no) {
        this.record_no = record_no;
    }

    public String getRecord_no() {
        return this.record_no;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public String getCustom_uid() {
        return custom_uid;
    }

    public void setCustom_uid(String custom_uid) {
        this.custom_uid = custom_uid;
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
}
