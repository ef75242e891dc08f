/*
 * Holds one time value as a string in a mutable holder that can be built empty or with the value.
 */
package com.norrorel.modulegroup.mine.model;

public class EventBusOrderTimeModel {
    private String time ;
    public EventBusOrderTimeModel(String time) {
        this.time = time;
    }
    public EventBusOrderTimeModel(){};

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
