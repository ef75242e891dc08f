/*
 * Holds one district row. Its id and name are fixed at construction, and the centre point is two
 * strings that stay null until their setters run.
 */
package com.solvator.library.bean;

/**
 * A district of the bundled region database, with its centre point.
 */
public class County {
    private int id;
    private String name;
    private String lat;
    private String lng;

    /**
     * BottomDialog hands the picked County to its listener as is.
     */
    public County(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
