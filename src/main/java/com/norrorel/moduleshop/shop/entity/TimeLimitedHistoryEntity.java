/*
 * Holds one flash-sale record as plain fields with getters and setters. Every value, the times
 * included, stays a string exactly as received, and nothing is computed or checked.
 */
package com.norrorel.moduleshop.shop.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A flash sale of the shop (MallPersonal/seckillHistory): when, its state and its goods pictures.
 */
public class TimeLimitedHistoryEntity {
    private String id;
    private String create_time;
    private String status;
    private String start_time;
    private String end_time;
    /**
     * Stays null until setImage_list is called. The getter returns the same list object the setter
     * stored, so a caller that adds to it changes this record.
     */
    private ArrayList<String> image_list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public ArrayList<String> getImage_list() {
        return image_list;
    }

    public void setImage_list(ArrayList<String> image_list) {
        this.image_list = image_list;
    }
}
