/*
 * Stand-in for AMap place (POI) search, searched in the stand-in's places (see core.Places) instead
 * of AMap's servers: the places whose name or address contains the keyword (any, for none), within
 * the bound's radius of its centre, nearest first (else within the query's city), one page of them,
 * answered through the listener on the main thread with AMapException.CODE_AMAP_SUCCESS. The
 * category is not kept with the places and is not searched.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        List<PoiItem> found = new ArrayList<>();
        for (Places.Place p : Places.all()) {
            String k = query.query;
            if (k != null && !k.isEmpty() && !p.name.contains(k) && !p.address.contains(k)) continue;
            double d = bound == null ? 0 : Places.distance(bound.center, p.point);
            if (bound != null ? d > bound.radius : !p.inCity(query.city)) continue;
            found.add(new PoiItem(p.point, p.name, p.address, p.province, p.city, p.district, (int) Math.round(d)));
        }
        found.sort((a, b) -> a.getDistance() - b.getDistance());
        int from = Math.min(found.size(), (query.pageNum - 1) * query.pageSize);
        PoiResult result = new PoiResult(found.subList(from, Math.min(found.size(), from + query.pageSize)));
        OnPoiSearchListener l = listener;
        if (l != null) {
            main.post(() -> l.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS));
        }
    }

    /** A place query: keyword, category and city code (empty = whole country), paged. */
    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** A search area: a circle of radius metres around a centre. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }
}
