/*
 * Wraps a single ArrayList of EditSpecEntity. The getter returns the stored list itself, so edits
 * made through it show up here.
 */
package com.norrorel.moduletakeout.shop.entity;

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
