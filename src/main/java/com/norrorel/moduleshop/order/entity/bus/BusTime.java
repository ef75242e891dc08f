package com.norrorel.moduleshop.order.entity.bus;

/**
 * Bus event carrying the date filter picked on the order tab (null clears it).
 */
public class BusTime {
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
