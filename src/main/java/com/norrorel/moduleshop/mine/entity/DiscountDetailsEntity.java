/*
 * Models a discount detail reply in two parts: an info block of amount totals and a list of
 * per-use records, each held in a static nested class. Field names keep the snake_case keys of the
 * sample JSON above. Every value is kept as a String, amounts and times included, so a caller must
 * parse "10.00" itself before doing any arithmetic. The class only stores and returns values and
 * neither computes nor checks anything.
 */
package com.norrorel.moduleshop.mine.entity;

import java.util.List;

public class DiscountDetailsEntity {
    /**
     * info : {"receive_amount":"10.00","surplus_amount":"10.00","used_amount":"0.00"}
     * list : [{"nick_name":"","custom_uid":"100","use_time":"2019-12-03 13:54:16"}]
     */

    private DiscountInfo info;
    /**
     * Stays null until setList is called. The getter and setter pass the same List reference
     * through, so a caller that edits the returned list also changes this object's list.
     */
    private List<DiscountList> list;

    public DiscountInfo getInfo() {
        return info;
    }

    public void setInfo(DiscountInfo info) {
        this.info = info;
    }

    public List<DiscountList> getList() {
        return list;
    }

    public void setList(List<DiscountList> list) {
        this.list = list;
    }

    /**
     * Totals for the discount. No code here checks that receive_amount equals surplus_amount plus
     * used_amount, as 10.00 = 10.00 + 0.00 does in the sample, so the three strings are only as
     * consistent as the values set.
     */
    public static class DiscountInfo {
        /**
         * receive_amount : 10.00   发放金额
         * surplus_amount : 10.00   剩余金额
         * used_amount : 0.00       使用金额
         */

        private String receive_amount;
        private String surplus_amount;
        private String used_amount;
        /**
         * Not among the sample's keys; it stays null until its setter is called.
         */
        private String unfinished_amount;

        public void setSurplus_amount(String surplus_amount) {
            this.surplus_amount = surplus_amount;
        }

        public String getSurplus_amount() {
            return surplus_amount;
        }

        public void setReceive_amount(String receive_amount) {
            this.receive_amount = receive_amount;
        }

        public String getReceive_amount() {
            return receive_amount;
        }

        public void setUsed_amount(String used_amount) {
            this.used_amount = used_amount;
        }

        public String getUsed_amount() {
            return used_amount;
        }

        public String getUnfinished_amount() {
            return unfinished_amount;
        }

        public void setUnfinished_amount(String unfinished_amount) {
            this.unfinished_amount = unfinished_amount;
        }
    }

    /**
     * One record per use. In the sample it holds an empty nick_name string, a custom_uid and a
     * use_time text that is never parsed here.
     */
    public static class DiscountList {
        /**
         * nick_name : 用户昵称
         * custom_uid : 100
         * use_time : 2019-12-03 13:54:16
         */

        private String nick_name;
        private String custom_uid;
        private String use_time;

        /**
         * Also absent from the sample, so it is null until setOrder_bn is called.
         */
        private String order_bn;

        public String getOrder_bn() {
            return order_bn;
        }

        public void setOrder_bn(String order_bn) {
            this.order_bn = order_bn;
        }


        public void setCustom_uid(String custom_uid) {
            this.custom_uid = custom_uid;
        }

        public String getCustom_uid() {
            return custom_uid;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }

        public String getUse_time() {
            return use_time;
        }
    }
}
