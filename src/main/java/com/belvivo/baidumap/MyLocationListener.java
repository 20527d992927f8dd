/*
 * Follows each location fix on BaiduMapActivity's map. It sets the map's my-location data from the
 * fix, then animates the map centre to the fix's coordinates.
 */
package com.belvivo.baidumap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

class MyLocationListener implements BDLocationListener {
    final BaiduMapActivity activity;

    MyLocationListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    public void onReceiveLocation(BDLocation location) {
        // Null fixes, and fixes that come while the activity has no map view, are skipped.
        if (location != null && activity.mapView != null) {
            // Accuracy comes from the fix's radius, but the direction is fixed at 100 rather than
            // read from the fix.
            MyLocationData locationData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100F).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            activity.baiduMap.setMyLocationData(locationData);
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }
}
