/*
 * Tracks map moves for AddressSelectorActivity. When a move starts it sets isMapMoving, so
 * location fixes stop recentring the map. When the move ends, the new centre is reverse-geocoded
 * and its zoom is kept for later recentring.
 */
package com.belvivo.baidumap;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

	final AddressSelectorActivity activity;

	MapStatusListener(AddressSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus mapStatus) {
		activity.isMapMoving = true;
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		if (mapStatus != null) {
			activity.reverseGeocode(mapStatus.target);
			activity.zoomLevel = mapStatus.zoom;
		}
	}

	@Override
	public void onMapStatusChange(MapStatus mapStatus) {}
}
