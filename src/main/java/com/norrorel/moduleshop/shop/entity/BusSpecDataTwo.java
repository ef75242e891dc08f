/*
 * Wraps one ArrayList of EditSpecEntity. The getter returns the stored list itself, so callers
 * share and can change it.
 */
package com.norrorel.moduleshop.shop.entity;

import java.util.ArrayList;

public class BusSpecDataTwo {
    private ArrayList<EditSpecEntity> list;

    public ArrayList<EditSpecEntity> getList() {
        return list;
    }

    public void setList(ArrayList<EditSpecEntity> list) {
        this.list = list;
    }
}
