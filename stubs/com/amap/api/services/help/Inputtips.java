/*
 * Stand-in for AMap input tips (search-as-you-type). The search servers are not reachable: a
 * request answers through the listener, on the main thread, with an empty list and
 * AMapException.CODE_SERVICE_NOT_AVAILABLE.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final Handler main = new Handler(Looper.getMainLooper());
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    public Inputtips(Context context, InputtipsQuery query) {
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        InputtipsListener l = listener;
        if (l != null) {
            main.post(() -> l.onGetInputtips(new ArrayList<>(), AMapException.CODE_SERVICE_NOT_AVAILABLE));
        }
    }
}
