/*
 * Receives Baidu geocoding results for MainActivity: forward results are only logged, and reverse
 * results put the district into the activity's left title.
 */
package com.belvivo.ui;

import android.util.Log;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class GeoCoderListener implements OnGetGeoCoderResultListener {
    final MainActivity activity;
    GeoCoderListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        Log.e("地址", result.getAddress() + "");
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        //地址逆编码后的结果
        if (result.getAddressDetail() == null) return;
        this.activity.leftTitleView.setText(result.getAddressDetail().district);
        Log.e("选择的地址", result.getAddress() + "");
    }
}
