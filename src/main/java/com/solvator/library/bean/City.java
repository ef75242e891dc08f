/*
 * Holds one city row. Its id, name and code are fixed at construction, while the centre point is
 * two strings that stay null until setLat and setLng run.
 */
package com.solvator.library.bean;

/**
 * A city of the bundled region database, with its city code and centre point.
 */
public class City {
    /**
     * BottomDialog passes this id to searchCountyByCityId to load the city's districts.
     */
    private int id;
    private String name;
    private String code;
    private String lat;
    private String lng;

    public City(int id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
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
