/*
 * Carries one order's detail: its money amounts and bill time as strings, an int status, and a
 * list of nested TakeOutInPutItem rows. Every member is a field with a plain accessor, so nothing
 * here adds up the amounts, parses them or checks the rows against the order. Any field that is
 * never set reads null, except status, which reads 0, so callers must guard before they parse or
 * show a value.
 */
package com.norrorel.modulemain.mine.entity;

import java.util.List;

/**
 * Description :外卖对账订单详情
 */
public class TakeOutInPutOrderDetailEntity {
    private String order_num;
    private String total_fee;
    private String goods_fee;
    private String packing_free;
    private String delivery_free;
    private String service_free;
    private String market_fee;
    private String bill_time;
    private String income_amount;
    /**
     * Status is a primitive int, so an instance that never had a status set reads 0, not null, and
     * this class gives no meaning to any status code.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIncome_amount() {
        return income_amount;
    }

    public void setIncome_amount(String income_amount) {
        this.income_amount = income_amount;
    }

    /**
     * getList hands back this same list object, not a copy, so a caller that changes it changes
     * the entity too; it stays null until setList is called.
     */
    private List<TakeOutInPutItem> list;

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getGoods_fee() {
        return goods_fee;
    }

    public void setGoods_fee(String goods_fee) {
        this.goods_fee = goods_fee;
    }

    public String getPacking_free() {
        return packing_free;
    }

    public void setPacking_free(String packing_free) {
        this.packing_free = packing_free;
    }

    public String getDelivery_free() {
        return delivery_free;
    }

    public void setDelivery_free(String delivery_free) {
        this.delivery_free = delivery_free;
    }

    public String getService_free() {
        return service_free;
    }

    public void setService_free(String service_free) {
        this.service_free = service_free;
    }

    public String getMarket_fee() {
        return market_fee;
    }

    public void setMarket_fee(String market_fee) {
        this.market_fee = market_fee;
    }

    public String getBill_time() {
        return bill_time;
    }

    public void setBill_time(String bill_time) {
        this.bill_time = bill_time;
    }

    public List<TakeOutInPutItem> getList() {
        return list;
    }

    public void setList(List<TakeOutInPutItem> list) {
        this.list = list;
    }

    /**
     * A static nested class, so rows can be built without an outer instance. Each row keeps its
     * id, creation time and payment as strings.
     */
    public static class TakeOutInPutItem {
        private String income_id;
        private String create_time;
        /**
         * The numeric order_type and order_type_text are separate fields; setting one never
         * updates the other, and an unset order_type reads 0.
         */
        private int order_type;
        private String order_type_text;
        private String payment;

        public String getOrder_type_text() {
            return order_type_text;
        }

        public void setOrder_type_text(String order_type_text) {
            this.order_type_text = order_type_text;
        }

        public String getIncome_id() {
            return income_id;
        }

        public void setIncome_id(String income_id) {
            this.income_id = income_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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
    }

}
