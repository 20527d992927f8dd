package com.belvivo.activity;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.belvivo.common.AppState;

class CarAddressGeoCoderListener
  implements OnGetGeoCoderResultListener {
	
  final CarAddressAddActivity activity;

  CarAddressGeoCoderListener(CarAddressAddActivity activity) {	
    super();	
    this.activity = activity;	
  }	

  public void onGetGeoCodeResult(GeoCodeResult arg0) {
    AppState.showToast(activity.getApplicationContext(), "转换地址失败");
  }

  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
    // 获取反向地理编码结果
    if (arg0.getAddressDetail() == null) return;
    activity.carAddress.setProvince(arg0.getAddressDetail().province);
    activity.carAddress.setCity(arg0.getAddressDetail().city);
    activity.carAddress.setArea(arg0.getAddressDetail().district);
  }
}
