/*
 * Two figures, order_count and total_fee, kept as Strings. They need parsing before any sum or
 * comparison, and null means the value was never set.
 */
package com.norrorel.moduleshop.shop.entity;

/**
 * 经营概况接受的数据实体
 */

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
