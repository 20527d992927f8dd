/*
 * Stand-in for the Baidu search SDK (a map service): reverse geocoding from the place list in
 * stubs/places.tsv. The address is the nearest place's, the places around are those within a
 * kilometre; the answer reaches the listener later, on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * The place file is read on the calling thread before this returns, and only the delivery is
     * deferred; the Baidu SDK looks the point up over the network.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = answer(option);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    private static ReverseGeoCodeResult answer(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        List<PoiInfo> around = new ArrayList<PoiInfo>();
        String address = null;
        List<PlaceList.Place> places = PlaceList.around(option.location, Double.MAX_VALUE);
        if (!places.isEmpty()) {
            PlaceList.Place nearest = places.get(0);
            detail.province = nearest.province;
            detail.city = nearest.info.city;
            detail.district = nearest.district;
            address = nearest.province + nearest.info.city + nearest.district + nearest.info.address;
        }
        for (PlaceList.Place place : PlaceList.around(option.location, 1000)) {
            around.add(place.info);
        }
        return new ReverseGeoCodeResult(address, detail, around);
    }
}
