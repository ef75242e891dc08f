/*
 * Stand-in for AMap input tips (search-as-you-type), searched in the stand-in's places (see
 * core.Places) instead of AMap's servers: the places whose name or address contains the keyword,
 * within the query's city when it is limited to it, answered through the listener on the main
 * thread with AMapException.CODE_AMAP_SUCCESS.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        String keyword = query.getKeyword();
        for (Places.Place p : Places.all()) {
            if (keyword == null || keyword.isEmpty() || !(p.name.contains(keyword) || p.address.contains(keyword))) continue;
            if (query.getCityLimit() && !p.inCity(query.getCity())) continue;
            tips.add(new Tip(p.adcode + "-" + p.name, p.name, p.province + p.city + p.district, p.address, p.point));
        }
        InputtipsListener l = listener;
        if (l != null) {
            main.post(() -> l.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS));
        }
    }
}
