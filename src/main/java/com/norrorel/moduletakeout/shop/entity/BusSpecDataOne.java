/*
 * Wraps a single ArrayList of SpecOneEntity. The getter returns the stored list itself, so changes
 * made through it show up in this holder.
 */
package com.norrorel.moduletakeout.shop.entity;

import java.util.ArrayList;

public class BusSpecDataOne {
    private ArrayList<SpecOneEntity> list;

    public ArrayList<SpecOneEntity> getList() {
        return list;
    }

    public void setList(ArrayList<SpecOneEntity> list) {
        this.list = list;
    }
}
