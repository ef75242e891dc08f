package com.norrorel.moduleshop.order.entity;

/**
 * Order count of one tab (MallOrder/orderNum): type is the order kind, num how many there are.
 */
public class TabTitleNubEntity {
    private int type;
    private int num;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
