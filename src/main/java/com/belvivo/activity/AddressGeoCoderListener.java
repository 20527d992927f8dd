/*
 * Receives Baidu geocoder callbacks for AddressAddActivity: a forward geocode result always gives
 * a failure toast, while a reverse geocode result copies province, city and district into the
 * activity's shared addressInfo object.
 */
package com.belvivo.activity;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.belvivo.common.AppState;

/**
 * 地理编码监听器
 */
class AddressGeoCoderListener implements OnGetGeoCoderResultListener {

    final AddressAddActivity activity;

    AddressGeoCoderListener(AddressAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // Shows the failure toast whatever the result holds, because the result is never
        // inspected.
        AppState.showToast(
                activity.getApplicationContext(), "转换地址失败");
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // Leaves addressInfo untouched when no address detail came back.
        if (result.getAddressDetail() == null) return;
        activity.addressInfo.setProvince(result.getAddressDetail().province);
        activity.addressInfo.setCity(result.getAddressDetail().city);
        activity.addressInfo.setArea(result.getAddressDetail().district);
    }

}
