package com.belvivo.activity;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class WaterListCityTitleGeoListener
  implements OnGetGeoCoderResultListener {
	
  final WaterListActivity activity;

  WaterListCityTitleGeoListener(WaterListActivity activity) {	
    super();	
    this.activity = activity;	
  }	

  @Override
  public void onGetGeoCodeResult(GeoCodeResult arg0) {

  }

  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
    if (arg0.getAddressDetail() != null
        && arg0.getAddressDetail().city != null) {
      activity.titleRightButton
          .setText(arg0.getAddressDetail().city.length() > 4 ? arg0
              .getAddressDetail().city.substring(0, 2) + "…"
              + arg0.getAddressDetail().city.substring(
              arg0.getAddressDetail().city.length() - 1,
              arg0.getAddressDetail().city.length())
              : arg0.getAddressDetail().city);
    } else {
      activity.titleRightButton.setText("定位失败");
    }
  }
}
