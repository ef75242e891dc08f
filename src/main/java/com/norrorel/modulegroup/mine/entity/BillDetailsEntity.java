/*
 * Holds the billing details of one order as settable fields: identifiers, the amount paid, several
 * profit amounts as strings, a numeric status with its title and button text, and a list of
 * strings. Nothing is computed or checked, and it implements Serializable so an instance can be
 * written with Java serialization.
 */
package com.norrorel.modulegroup.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Its fields and accessors match AllianceMainEntity.AdminOrderInfoBean one for one, but the two
 * types are unrelated, so one cannot be assigned to the other and a field added to one has to be
 * added to the other by hand to keep them aligned.
 */
public class BillDetailsEntity implements Serializable {

    private int id;
    private String order_bn;
    private String order_title;
    private String pay_fee;
    private String join_fee_profit;
    private String admin_fee_profit;
    private String wholesale_profit;
    /**
     * total_profit is stored as given and not computed from the three profit fields above, so a
     * caller that needs them to agree must keep them consistent.
     */
    private String total_profit;
    private int order_status;
    private String create_time;
    private String reg_name;
    private String status_title;
    private String button_text;
    /**
     * The getter returns this list reference itself, null until set.
     */
    private List<String> fee_state;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_bn() {
        return order_bn;
    }

    public void setOrder_bn(String order_bn) {
        this.order_bn = order_bn;
    }

    public String getOrder_title() {
        return order_title;
    }

    public void setOrder_title(String order_title) {
        this.order_title = order_title;
    }

    public String getJoin_fee_profit() {
        return join_fee_profit;
    }

    public void setJoin_fee_profit(String join_fee_profit) {
        this.join_fee_profit = join_fee_profit;
    }

    public String getAdmin_fee_profit() {
        return admin_fee_profit;
    }

    public void setAdmin_fee_profit(String admin_fee_profit) {
        this.admin_fee_profit = admin_fee_profit;
    }

    public String getWholesale_profit() {
        return wholesale_profit;
    }

    public void setWholesale_profit(String wholesale_profit) {
        this.wholesale_profit = wholesale_profit;
    }

    public String getTotal_profit() {
        return total_profit;
    }

    public void setTotal_profit(String total_profit) {
        this.total_profit = total_profit;
    }

    public String getPay_fee() {
        return pay_fee;
    }

    public void setPay_fee(String pay_fee) {
        this.pay_fee = pay_fee;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getReg_name() {
        return reg_name;
    }

    public void setReg_name(String reg_name) {
        this.reg_name = reg_name;
    }

    public String getStatus_title() {
        return status_title;
    }

    public void setStatus_title(String status_title) {
        this.status_title = status_title;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public List<String> getFee_state() {
        return fee_state;
    }

    public void setFee_state(List<String> fee_state) {
        this.fee_state = fee_state;
    }
}
