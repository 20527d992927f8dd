/*
 * Turns the "getaddress" reply for vehicle addresses into CarAddress objects appended to the
 * activity's addresses list, then calls bindAddressList to show them. Coordinates come from each
 * row's nested lnglat object. The row flagged as default, or null when the list is empty, becomes
 * AppState.user's vehicle address; that assignment stays in memory because saveUser is not called
 * here.
 */
package com.belvivo.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.CarAddress;
import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class CarAddressManageHandler extends Handler {
	
  final CarAddressManageActivity activity;
  
  CarAddressManageHandler(CarAddressManageActivity activity) {	
    this.activity = activity;	
  }	

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 8:
        String code;
        // The body is read only when parseResponse returns true; other replies and other what
        // values are ignored.
        if (VolleyRequester.parseResponse(activity.getApplicationContext(),
            msg)) {
          code = ((Object[]) msg.obj)[0].toString();
          if (code.equals("getaddress")) {
            String data = JsonUtils.getJsonValue(
                ((Object[]) msg.obj)[1].toString(), "data");
            Object[] rows = JsonUtils.parseJsonArray(data);
            for (int i = 0; i < rows.length; i++) {
              CarAddress carAddress = JSON
                  .parseObject(rows[i].toString(), CarAddress.class);
              String lnglat = JsonUtils.getJsonValue(rows[i].toString(),
                  "lnglat");
              String lng = JsonUtils.getJsonValue(lnglat, "lng");
              String lat = JsonUtils.getJsonValue(lnglat, "lat");
              // lat and lng are strings inside lnglat and are parsed with Double.parseDouble,
              // which throws if either is missing or not numeric.
              carAddress.setLatitude(Double.parseDouble(lat));
              carAddress.setLongitude(Double.parseDouble(lng));
              // 添加地址
              activity.addresses.add(carAddress);
              // getDefault is compared with "1"; when several rows match, the last one is kept.
              if ("1".equals(carAddress.getDefault())) {
                // 储存默认地址
                AppState.user.setCaraddress(carAddress);
              }
            }
            // An empty list shows a toast asking the user to add an address and clears the user's
            // vehicle address.
            if (rows.length == 0) {
              AppState.showToast(activity.getApplicationContext(),
                  "没有常有地址，请先添加");
              AppState.user.setCaraddress(null);
            }
            // Rows are appended rather than replacing the list, so the caller must clear addresses
            // before requesting again or entries repeat.
            activity.bindAddressList();
          }
        }
        break;
    }
  }
}
