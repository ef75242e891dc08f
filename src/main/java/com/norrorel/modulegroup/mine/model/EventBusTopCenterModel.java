/*
 * Holds one money amount as a string in a mutable holder that can be built empty or with the
 * value. It does no parsing or checking.
 */
package com.norrorel.modulegroup.mine.model;

public class EventBusTopCenterModel {
    private String money ;
    public EventBusTopCenterModel(String money) {
        this.money = money;
    }
    public EventBusTopCenterModel(){};

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
