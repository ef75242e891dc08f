/*
 * Holds a single boxed Float, which stays null until setAvg_cost is called.
 */
package com.norrorel.moduletakeout.mine.entity;

public class AverageFeeEntity {

    private Float avg_cost;

    public Float getAvg_cost() {
        return avg_cost;
    }

    public void setAvg_cost(Float avg_cost) {
        this.avg_cost = avg_cost;
    }
}
