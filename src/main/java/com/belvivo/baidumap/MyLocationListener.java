package com.belvivo.baidumap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

class MyLocationListener implements BDLocationListener {
    final BaiduMapActivity activity;

    MyLocationListener(BaiduMapActivity baidumapactivity) {
        activity = baidumapactivity;
    }

    /**
     * Every fix moves the location dot and recentres the map. Fixes are skipped when null or when
     * mapView is null.
     */
    public void onReceiveLocation(BDLocation bdlocation) {
        if (bdlocation != null && activity.mapView != null) {
            // Direction is always 100 degrees, not taken from the fix; accuracy is the fix radius.
            MyLocationData mylocationdata = (new MyLocationData.Builder()).accuracy(bdlocation.getRadius()).direction(100F).latitude(bdlocation.getLatitude()).longitude(bdlocation.getLongitude()).build();
            activity.baiduMap.setMyLocationData(mylocationdata);
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(bdlocation.getLatitude(), bdlocation.getLongitude())));
        }
    }
}
