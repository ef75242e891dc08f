/* Stand-in for an AMap place (POI): point, title and address snippet. */
package com.amap.api.services.core;

/**
 * Unlike AMap's PoiItem, the constructors take no POI id, and region names and distance can only
 * be set through the seven-argument one.
 */
public class PoiItem {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    /* Region names and distance (m) of a search hit; the stand-in keeps no direction. */
    private String provinceName, cityName, adName, direction;
    private int distance;

    public PoiItem(LatLonPoint latLonPoint, String title, String snippet, String provinceName, String cityName,
                   String adName, int distance) {
        this(latLonPoint, title, snippet);
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.distance = distance;
    }

    public PoiItem(LatLonPoint latLonPoint, String title, String snippet) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() { return provinceName; }

    public String getCityName() { return cityName; }

    public String getAdName() { return adName; }

    public int getDistance() { return distance; }

    public String getDirection() { return direction; }
}
