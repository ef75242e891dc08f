/*
 * Stand-in for AMap (reverse) geocoding. The search servers are not reachable: every query
 * answers through the listener, on the main thread, with a null result and
 * AMapException.CODE_SERVICE_NOT_AVAILABLE.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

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
        OnGeocodeSearchListener l = listener;
        if (l != null) {
            main.post(() -> l.onRegeocodeSearched(null, AMapException.CODE_SERVICE_NOT_AVAILABLE));
        }
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        OnGeocodeSearchListener l = listener;
        if (l != null) {
            main.post(() -> l.onGeocodeSearched(null, AMapException.CODE_SERVICE_NOT_AVAILABLE));
        }
    }
}
