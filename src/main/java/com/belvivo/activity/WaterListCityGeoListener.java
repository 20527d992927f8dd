/*
 * Reverse-geocoding callback for the store list. The located city name is upserted into the local
 * location table under id "0", the current stores are cleared, and requestStores loads them again.
 * A forward geocode result only shows a failure toast.
 */
package com.belvivo.activity;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.belvivo.common.AppState;
import com.belvivo.common.LocalDb;

class WaterListCityGeoListener
  implements OnGetGeoCoderResultListener {
	
  final WaterListActivity activity;

  WaterListCityGeoListener(WaterListActivity activity) {	
    this.activity = activity;	
  }	

  public void onGetGeoCodeResult(GeoCodeResult result) {
    AppState.showToast(activity.getApplicationContext(), "获取城市失败");
  }

  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    // 获取反向地理编码结果
    if (result.getAddressDetail() == null) return;
    LocalDb localDb = new LocalDb(activity.getApplicationContext());
    // Concatenating with "" turns a null city into the text "null" rather than failing.
    localDb.upsertField("location", "id", "0", "city", ""
        + result.getAddressDetail().city);
    activity.stores.clear();
    activity.requestStores();
  }
}
