package com.norrorel.moduleshop.order.entity;

/**
 * A courier company (MallOrder/logisticsList).
 */
public class ExpressEntity {
    private String id;
    private String logistics_name;
    private String logistics_com;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogistics_name() {
        return logistics_name;
    }

    public void setLogistics_name(String logistics_name) {
        this.logistics_name = logistics_name;
    }

    public String getLogistics_com() {
        return logistics_com;
    }

    public void setLogistics_com(String logistics_com) {
        this.logistics_com = logistics_com;
    }
}
