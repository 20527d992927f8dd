/*
 * Stand-in for the Baidu search SDK (a map service): nearby search over the place list in
 * stubs/places.tsv, by keyword (in the name or address) and radius, nearest first, first page
 * only; the answer reaches the listener later, on the main thread.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Releases the search: answers still on their way reach no listener. */
    public void destroy() {
        listener = null;
    }

    /**
     * The search runs on the calling thread before this returns, and only the delivery is
     * deferred; the Baidu SDK searches over the network.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<PoiInfo>();
        String keyword = option.keyword == null ? "" : option.keyword;
        for (PlaceList.Place place : PlaceList.around(option.location, option.radius)) {
            if (place.info.name.contains(keyword) || place.info.address.contains(keyword)) {
                found.add(place.info);
            }
        }
        int capacity = Math.max(1, option.pageCapacity);
        final PoiResult result = new PoiResult(new ArrayList<PoiInfo>(found.subList(0, Math.min(capacity, found.size()))),
                found.size(), (found.size() + capacity - 1) / capacity);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }
}
