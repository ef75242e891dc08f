/*
 * Holds one boxed Float amount; it starts null, so unboxing it to float before
 * setDelivery_order_amount throws a NullPointerException.
 */
package com.norrorel.moduletakeout.mine.entity;

public class BeginEntity {

    private Float delivery_order_amount;

    public Float getDelivery_order_amount() {
        return delivery_order_amount;
    }

    public void setDelivery_order_amount(Float delivery_order_amount) {
        this.delivery_order_amount = delivery_order_amount;
    }
}
