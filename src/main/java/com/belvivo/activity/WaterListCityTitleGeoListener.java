/*
 * Shows the reverse-geocoded city name on the store list's title button, shortened when long. When
 * no city is available it shows a location-failed text instead. Forward geocode results are
 * ignored.
 */
package com.belvivo.activity;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class WaterListCityTitleGeoListener
  implements OnGetGeoCoderResultListener {
	
  final WaterListActivity activity;

  WaterListCityTitleGeoListener(WaterListActivity activity) {	
    this.activity = activity;	
  }	

  @Override
  public void onGetGeoCodeResult(GeoCodeResult result) {

  }

  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    if (result.getAddressDetail() != null
        && result.getAddressDetail().city != null) {
      // Names longer than four characters keep the first two and the last character around an
      // ellipsis: a five-character name ABCDE becomes AB…E. Names of four characters or fewer are
      // shown unchanged.
      activity.titleRightButton
          .setText(result.getAddressDetail().city.length() > 4 ? result
              .getAddressDetail().city.substring(0, 2) + "…"
              + result.getAddressDetail().city.substring(
              result.getAddressDetail().city.length() - 1,
              result.getAddressDetail().city.length())
              : result.getAddressDetail().city);
    } else {
      activity.titleRightButton.setText("定位失败");
    }
  }
}
