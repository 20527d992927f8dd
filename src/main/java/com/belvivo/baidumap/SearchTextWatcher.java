/*
 * Runs a nearby keyword search each time the address field's text changes; only afterTextChanged
 * acts. Non-empty text hides the map and searches within radius 1000 of the current map centre,
 * with results going to PoiSearchListener. Empty text clears the list, shows the map and
 * reverse-geocodes the centre, so the address list follows the map again.
 */
package com.belvivo.baidumap;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

class SearchTextWatcher implements TextWatcher {

	final AddressSelectorActivity activity;
	/**
	 * Kept so that the previous search can be destroyed before the next one starts.
	 */
	private PoiSearch poiSearch;

	SearchTextWatcher(AddressSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String input = s.toString();
		if (input != null && !input.isEmpty()) {
			activity.mapLayout.setVisibility(View.GONE);
			// 开始搜索; the last search is released, so its answer can't replace this one's
			if (poiSearch != null) {
				poiSearch.destroy();
			}
			poiSearch = PoiSearch.newInstance();
			PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption()
					.keyword(input).location(activity.baiduMap.getMapStatus().target)
					.radius(1000);
			poiSearch.searchNearby(poiNearbySearchOption);
			poiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener(this));
		} else {
			// 恢复地图
			if (activity.poiAdapter != null) {
				activity.poiAdapter.clearPois();
			}
			activity.mapLayout.setVisibility(View.VISIBLE);
			activity.reverseGeocode(activity.baiduMap.getMapStatus().target);
		}
	}
}
