/*
 * Marker click handler that does nothing and returns false for every marker it is given.
 */
package com.belvivo.baidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final BaiduMapActivity activity;

    MarkerClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
