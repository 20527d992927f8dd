package com.belvivo.baidumap;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapPoiClickListener implements BaiduMap.OnMapClickListener {


    final BaiduMapActivity activity;

    MapPoiClickListener(BaiduMapActivity baidumapactivity) {
        activity = baidumapactivity;
    }

    public void onMapClick(LatLng latlng) {
    }

    /**
     * Tapping a map POI stops location updates, so the map stops recentring on the user. The name
     * is shown only when it is non-empty.
     */
    @SuppressLint("NewApi") public boolean onMapPoiClick(MapPoi mappoi) {
        activity.locationClient.stop();
        String s = mappoi.getName();
        if (s != null && !s.isEmpty()) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity, mappoi.getName(), 1).show();
        }
        return false;
    }
}
