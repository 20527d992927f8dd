/*
 * Returns the address selector to the user's position. It clears isMapMoving so that later fixes
 * recentre the map again. If a fix exists, it then centres the map on lastLocation at the current
 * zoomLevel and reverse-geocodes that spot; without a fix only the flag changes.
 */
package com.belvivo.baidumap;

import android.view.View;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class MyLocationClickListener implements View.OnClickListener {
	final AddressSelectorActivity activity;

	MyLocationClickListener(AddressSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isMapMoving = false;
		// 尚未定位时不处理
		if (activity.lastLocation != null) {
			MapStatus mapStatus = new MapStatus.Builder()
					.target(activity.lastLocation).zoom(activity.zoomLevel).build();
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
					.newMapStatus(mapStatus);
			activity.baiduMap.setMapStatus(mapStatusUpdate);
			activity.reverseGeocode(activity.lastLocation);
		}
	}
}
