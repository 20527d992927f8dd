/*
 * Map click handler for BaiduMapActivity. Plain map clicks are ignored, while a tap on a point of
 * interest stops the activity's location client and shows the point's name.
 */
package com.belvivo.baidumap;

import android.annotation.SuppressLint;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapPoiClickListener implements BaiduMap.OnMapClickListener {


    final BaiduMapActivity activity;

    MapPoiClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    public void onMapClick(LatLng latLng) {
    }

    @SuppressLint("NewApi") public boolean onMapPoiClick(MapPoi poi) {
        // The client is stopped before the name check, so even a nameless point ends location
        // updates.
        activity.locationClient.stop();
        String name = poi.getName();
        // A null or empty name gets no toast.
        if (name != null && !name.isEmpty()) {
            Toast.makeText(activity, poi.getName(), Toast.LENGTH_LONG).show();
        }
        return false;
    }
}
