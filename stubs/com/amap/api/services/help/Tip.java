/* Stand-in for an AMap input tip: name, address, district, POI id and point. */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * Filled only through its constructor; AMap's Tip instead has setters and an adcode.
 */
public class Tip {
    private final String poiID;
    private final String name;
    private final String district;
    private final String address;
    private final LatLonPoint point;

    public Tip(String poiID, String name, String district, String address, LatLonPoint point) {
        this.poiID = poiID;
        this.name = name;
        this.district = district;
        this.address = address;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDistrict() {
        return district;
    }

    public String getPoiID() {
        return poiID;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
