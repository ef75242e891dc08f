/*
 * Holds two operating figures, an order count and a total fee, both kept as Strings that callers
 * must parse before any arithmetic.
 */
package com.norrorel.moduletakeout.shop.entity;

public class OperateIndexEntity {

    private String order_count;
    private String total_fee;

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }
}
