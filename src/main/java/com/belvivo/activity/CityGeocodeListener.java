package com.belvivo.activity;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.belvivo.common.AppState;
import com.belvivo.common.LocalDb;

class CityGeocodeListener implements OnGetGeoCoderResultListener {
	final StoreActivity activity;

	CityGeocodeListener(final StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// Any forward-geocode reply is reported as a failure to get the city.
		AppState.showToast(activity.getApplicationContext(), "获取城市失败");
	}

	@Override
	public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
		// Stores the city in row id 0 of the location table, then reloads the store list from
		// empty. A null city is stored as the text "null"; a failed lookup changes nothing.
		if (result.getAddressDetail() == null) return;
		new LocalDb(activity.getApplicationContext()).upsertField("location",
				"id", "0", "city", "" + result.getAddressDetail().city);
		activity.storeList.clear();
		activity.loadStoreList();
	}

}
