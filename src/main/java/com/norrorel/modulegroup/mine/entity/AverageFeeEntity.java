/*
 * Wraps one average cost as a boxed Float, which stays null until set.
 */
package com.norrorel.modulegroup.mine.entity;

public class AverageFeeEntity {

    private Float avg_cost;

    public Float getAvg_cost() {
        return avg_cost;
    }

    public void setAvg_cost(Float avg_cost) {
        this.avg_cost = avg_cost;
    }
}
