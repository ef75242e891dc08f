/*
 * A plain holder for one settlement record. It has five string fields, each with a getter and a
 * setter, and no checks or conversion, so every value, null included, comes back exactly as it was
 * set.
 */
package com.norrorel.modulemain.mine.entity;

public class SettlementDetailEntity {
    private String success_time;//结算时间
    private String settlement_type;//结算方式
    /**
     * The minimum amount is kept as text, so any code that compares it with a balance has to parse
     * it into a number first.
     */
    private String min_amount;//最低结算金额
    /**
     * The card id has a getter and setter of its own and is never derived from card_name, so a
     * caller that changes the card must set both fields.
     */
    private String card_id;
    private String card_name;//打款卡

    public String getSuccess_time() {
        return success_time;
    }

    public void setSuccess_time(String success_time) {
        this.success_time = success_time;
    }

    public String getSettlement_type() {
        return settlement_type;
    }

    public void setSettlement_type(String settlement_type) {
        this.settlement_type = settlement_type;
    }

    public String getMin_amount() {
        return min_amount;
    }

    public void setMin_amount(String min_amount) {
        this.min_amount = min_amount;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }
}
