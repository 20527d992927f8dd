/*
 * Receives keyword search results for AddressSelectorActivity through its SearchTextWatcher. A
 * non-empty result list gets a fresh PoiAddressAdapter on the result list, replacing any earlier
 * adapter. An empty or missing list clears the current adapter and shows the map layout again, and
 * a null result changes nothing. Detail results are only logged.
 */
package com.belvivo.baidumap;

import android.util.Log;
import android.view.View;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.List;

class PoiSearchListener implements OnGetPoiSearchResultListener {
	final SearchTextWatcher searchWatcher;

	PoiSearchListener(SearchTextWatcher searchWatcher) {
		this.searchWatcher = searchWatcher;
	}

	@Override
	public void onGetPoiResult(PoiResult poiResult) {
		if (poiResult != null) {
			List<PoiInfo> allPois = poiResult.getAllPoi();
			if (allPois != null && allPois.size() > 0) {
				searchWatcher.activity.poiAdapter = new PoiAddressAdapter(
						searchWatcher.activity, searchWatcher.activity, allPois);
				searchWatcher.activity.resultList
						.setAdapter(searchWatcher.activity.poiAdapter);
			} else {
				if (searchWatcher.activity.poiAdapter != null) {
					searchWatcher.activity.poiAdapter.clearPois();
				}
				searchWatcher.activity.mapLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
		// A missing address is logged as an empty string.
		Log.e("Addrss151行", poiDetailResult.getAddress() == null ? "" : poiDetailResult.getAddress());
	}
}
