/*
 * Stand-in for AMap (reverse) geocoding, answered from the stand-in's places (see core.Places)
 * instead of AMap's servers, through the listener on the main thread with
 * AMapException.CODE_AMAP_SUCCESS: a point's address is that of the nearest place; a name's points
 * are those of the places in the query's city whose address or name the name contains.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

public class GeocodeSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Places.Place p = Places.nearest(query.getPoint());
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(p.province, p.city, p.district));
        OnGeocodeSearchListener l = listener;
        if (l != null) {
            main.post(() -> l.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS));
        }
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        GeocodeResult result = new GeocodeResult();
        String name = query.getLocationName() == null ? "" : query.getLocationName();
        for (Places.Place p : Places.all()) {
            if (p.inCity(query.getCity()) && (name.contains(p.address) || name.contains(p.name)))
                result.getGeocodeAddressList().add(new GeocodeAddress(p.point, p.province + p.city + p.district + p.address));
        }
        OnGeocodeSearchListener l = listener;
        if (l != null) {
            main.post(() -> l.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS));
        }
    }
}
