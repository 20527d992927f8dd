/*
 * Receives geocoder callbacks for the vehicle address screen. A forward geocode result is always
 * reported with a conversion-failed toast. A reverse geocode fills the province, city and district
 * of activity.carAddress, fields that CarAddressSaveListener requires before sending.
 */
package com.belvivo.activity;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.belvivo.common.AppState;

class CarAddressGeoCoderListener
  implements OnGetGeoCoderResultListener {
	
  final CarAddressAddActivity activity;

  CarAddressGeoCoderListener(CarAddressAddActivity activity) {	
    this.activity = activity;	
  }	

  public void onGetGeoCodeResult(GeoCodeResult result) {
    AppState.showToast(activity.getApplicationContext(), "转换地址失败");
  }

  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    // 获取反向地理编码结果
    if (result.getAddressDetail() == null) return;
    activity.carAddress.setProvince(result.getAddressDetail().province);
    activity.carAddress.setCity(result.getAddressDetail().city);
    activity.carAddress.setArea(result.getAddressDetail().district);
  }
}
