/* Stand-in for an AMap geocoded address: point and formatted address. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * Holds only the point and formatted address, fewer fields than AMap's.
 */
public class GeocodeAddress {
    private final LatLonPoint latLonPoint;
    private final String formatAddress;

    public GeocodeAddress(LatLonPoint latLonPoint, String formatAddress) {
        this.latLonPoint = latLonPoint;
        this.formatAddress = formatAddress;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
