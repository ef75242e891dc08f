/*
 * Wraps one ArrayList of SpecOneEntity. The getter returns the stored list itself, so callers
 * share and can change it.
 */
package com.norrorel.moduleshop.shop.entity;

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
