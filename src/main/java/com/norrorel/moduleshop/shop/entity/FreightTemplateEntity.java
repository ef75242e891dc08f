/*
 * Small Serializable holder of a template's id, name and free-shipping flag. Its two String fields
 * and one int are all covered by default Java serialization.
 */
package com.norrorel.moduleshop.shop.entity;

import java.io.Serializable;

/**
 * A freight template of the shop (MallOperate/logisticsList); is_free 1 = free shipping.
 */
public class FreightTemplateEntity implements Serializable {
    private String logistics_id;
    private String name;
    /**
     * is_free is an int, so an unset template reads as 0, not 1.
     */
    private int is_free;

    public String getLogistics_id() {
        return logistics_id;
    }

    public void setLogistics_id(String logistics_id) {
        this.logistics_id = logistics_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }
}
