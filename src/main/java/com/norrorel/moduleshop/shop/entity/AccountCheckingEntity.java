/*
 * Holds one reconciliation response: three summary values as text and the list of BillList rows.
 * The getter returns the stored list itself, and an unset list is null, not empty.
 */
package com.norrorel.moduleshop.shop.entity;

import java.util.List;

/**
 * Reconciliation page (ShopOperate/reconciliation): totals and the page's bills.
 */
public class AccountCheckingEntity {
    /**
     * history_amount, today and today_bill are strings, so sums or comparisons need parsing first
     * and must handle null.
     */
    private String history_amount;
    private String today;
    private String today_bill;
    private List<BillList> bill_list;

    public String getHistory_amount() {
        return history_amount;
    }

    public void setHistory_amount(String history_amount) {
        this.history_amount = history_amount;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getToday_bill() {
        return today_bill;
    }

    public void setToday_bill(String today_bill) {
        this.today_bill = today_bill;
    }

    public List<BillList> getBill_list() {
        return bill_list;
    }

    public void setBill_list(List<BillList> bill_list) {
        this.bill_list = bill_list;
    }

    public static class BillList {
        private String income_id;
        /**
         * order_type is an int, so a row without it reads as 0, and this code attaches no meaning
         * to any value. payment and create_time stay unparsed text.
         */
        private int order_type;
        private String payment;
        private String create_time;

        public String getIncome_id() {
            return income_id;
        }

        public void setIncome_id(String income_id) {
            this.income_id = income_id;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
