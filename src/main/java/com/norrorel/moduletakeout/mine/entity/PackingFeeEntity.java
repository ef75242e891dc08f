/*
 * Holds one boxed Float price that stays null until set, so unboxing it earlier throws.
 */
package com.norrorel.moduletakeout.mine.entity;

public class PackingFeeEntity {

    private Float packing_price;

    public Float getPacking_price() {
        return packing_price;
    }

    public void setPacking_price(Float packing_price) {
        this.packing_price = packing_price;
    }
}
