/*
 * Stand-in for the app's own location helper, which wraps the AMap location SDK (device-only
 * native code and AMap's servers). There is no position fix here: startLocation reports
 * getLocationFailure on the main thread and LocationInfo is left unchanged.
 */
package com.melnenix.amap3dlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LocationManger {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetLocationInfoListener listener;
    private boolean started;

    public interface OnGetLocationInfoListener {
        void getLocationSuccess();

        void getLocationFailure();
    }

    public LocationManger(Context context) {
    }

    public void setOnGetLocationInfoListener(OnGetLocationInfoListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        main.post(() -> {
            if (started && listener != null) {
                listener.getLocationFailure();
            }
        });
    }

    public void stopLocation() {
        started = false;
    }
}
