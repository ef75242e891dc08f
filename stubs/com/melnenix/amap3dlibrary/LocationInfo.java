/*
 * Stand-in for the app's own store of the last location fix (keys such as "CITY", "LATITUDE",
 * "LONGITUDE"), kept in the SharedPreferences file "location_info". The stand-in
 * LocationManger never gets a fix, so values are only there if something else stored them.
 */
package com.melnenix.amap3dlibrary;

import android.content.Context;

public class LocationInfo {
    static final String PREFS = "location_info";

    public static String getLocationInfoWithKey(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }
}
