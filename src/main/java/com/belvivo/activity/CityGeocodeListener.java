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
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
		// Any forward-geocode reply is reported as a failure to get the city.
		AppState.showToast(activity.getApplicationContext(), "获取城市失败");
	}

	@Override
	public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult arg0) {
		// Stores the city in row id 0 of the location table, then reloads the store list from
		// empty. A null city is stored as the text "null"; a failed lookup changes nothing.
		if (arg0.getAddressDetail() == null) return;
		new LocalDb(activity.getApplicationContext()).upsertField("location",
				"id", "0", "city", "" + arg0.getAddressDetail().city);
		activity.storeList.clear();
		activity.loadStoreList();
	}

}
