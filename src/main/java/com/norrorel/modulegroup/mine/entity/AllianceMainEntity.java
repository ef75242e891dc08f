/*
 * Holds one snapshot of alliance account data as plain mutable fields with no logic: int flags and
 * counts, the balance and shop text as strings, one nested order summary and a list of recharge
 * options. Each getter returns its field as stored and each setter replaces it, so no value is
 * checked or derived. The outer class and both nested classes implement Serializable, so the whole
 * graph can be written with Java serialization.
 */
package com.norrorel.modulegroup.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Nothing is validated on set, so an unset int reads 0 and an unset String, bean or list reads
 * null; for the int fields a missing value cannot be told apart from a real 0.
 */
public class AllianceMainEntity implements Serializable {

    private int is_al_agent;
    private int is_al;
    private String shop_cover_image;
    private String shop_title;
    private int al_count;
    private int al_count_today;
    /**
     * Kept as text rather than a number, so any sum or comparison needs parsing first, and the
     * string is kept exactly as set, trailing zeros included.
     */
    private String balance;
    /**
     * Has the same fields and accessors as BillDetailsEntity but is a separate type, so a change
     * to one is not carried into the other.
     */
    private AdminOrderInfoBean admin_order_info;
    /**
     * The getter returns this same list reference, so changes made through it alter this object;
     * for Java serialization the list implementation set here must itself be serializable.
     */
    private List<RechargeAmountListBean> recharge_amount_list;

    public int getIs_al_agent() {
        return is_al_agent;
    }

    public void setIs_al_agent(int is_al_agent) {
        this.is_al_agent = is_al_agent;
    }

    public int getIs_al() {
        return is_al;
    }

    public void setIs_al(int is_al) {
        this.is_al = is_al;
    }

    public String getShop_cover_image() {
        return shop_cover_image;
    }

    public void setShop_cover_image(String shop_cover_image) {
        this.shop_cover_image = shop_cover_image;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public int getAl_count() {
        return al_count;
    }

    public void setAl_count(int al_count) {
        this.al_count = al_count;
    }

    public int getAl_count_today() {
        return al_count_today;
    }

    public void setAl_count_today(int al_count_today) {
        this.al_count_today = al_count_today;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public AdminOrderInfoBean getAdmin_order_info() {
        return admin_order_info;
    }

    public void setAdmin_order_info(AdminOrderInfoBean admin_order_info) {
        this.admin_order_info = admin_order_info;
    }

    public List<RechargeAmountListBean> getRecharge_amount_list() {
        return recharge_amount_list;
    }

    public void setRecharge_amount_list(List<RechargeAmountListBean> recharge_amount_list) {
        this.recharge_amount_list = recharge_amount_list;
    }

    /**
     * Static so it can be built without an outer instance, and Serializable because the outer
     * class refers to it; without that, serializing the outer object would throw
     * NotSerializableException.
     */
    public static class AdminOrderInfoBean implements Serializable{

        private int id;
        private String order_bn;
        private String order_title;
        private String pay_fee;
        private String join_fee_profit;
        private String admin_fee_profit;
        private String wholesale_profit;
        /**
         * total_profit is not computed from the other profit strings here; it holds only what was
         * set.
         */
        private String total_profit;
        /**
         * order_status is numeric while status_title and button_text are separate strings that
         * this class does not keep consistent with it.
         */
        private int order_status;
        private String create_time;
        private String reg_name;
        private String status_title;
        private String button_text;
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

    /**
     * Each element pairs a title with an amount, both strings, so an amount such as "50.00" stays
     * text until a caller parses it.
     */
    public static class RechargeAmountListBean implements Serializable{

        private String title;
        private String amount;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
