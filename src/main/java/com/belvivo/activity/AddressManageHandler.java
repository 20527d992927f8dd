/*
 * Handles network replies for the address list screen. A "getaddress" reply is unpacked from its
 * data array, and each row becomes an InterAddress whose coordinates come from the row's nested
 * lnglat object. Each address is appended to the activity's addresses list, and setupAdapter runs
 * once after all rows are added. The row flagged as default, or null when there are no rows, is
 * stored on AppState.user and persisted with saveUser.
 */
package com.belvivo.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.InterAddress;
import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class AddressManageHandler extends Handler {
	
  final AddressManageActivity activity;
  
  AddressManageHandler(AddressManageActivity activity) {	
    this.activity = activity;	
  }	

@Override
public void handleMessage(Message msg) {
		switch (msg.what) {
		// Only messages with what 8 are handled. Their obj is an Object[] holding the request code
		// at index 0 and the response body at index 1, and it is read only when parseResponse
		// returns true.
		case 8:
			if (VolleyRequester.parseResponse(activity.getApplicationContext(),msg)) {
				String code = ((Object[]) msg.obj)[0].toString();
				if (code.equals("getaddress")) {
					String data = JsonUtils.getJsonValue(((Object[]) msg.obj)[1].toString(), "data");
					Object[] rows = JsonUtils.parseJsonArray(data);
					for (int i = 0; i < rows.length; i++) {
						InterAddress address = JSON.parseObject(rows[i].toString(),InterAddress.class);
						String lnglat = JsonUtils.getJsonValue(rows[i].toString(), "lnglat");
						String lng = JsonUtils.getJsonValue(lnglat, "lng");
						String lat = JsonUtils.getJsonValue(lnglat, "lat");
						// lat and lng are strings inside lnglat and are converted with
						// Double.parseDouble, which throws if either is missing or not numeric.
						address.setLatitude(Double.parseDouble(lat));
						address.setLongitude(Double.parseDouble(lng));
						// 添加地址
						activity.addresses.add(address);
						// Every row whose patientia value is "1" overwrites the saved user
						// address, so when several rows match, the last one wins.
						if ("1".equals(address.getPatientia())) {
							//储存默认地址
							AppState.user.setAddress(address);
							AppState.saveUser(activity.getApplicationContext());
						}
					}
					// With no rows, a toast asks the user to add an address, and the stored
					// address is cleared and persisted.
					if (rows.length == 0) {
						AppState.showToast(activity.getApplicationContext(), "没有常有地址，请先添加");
						AppState.user.setAddress(null);
						AppState.saveUser(activity.getApplicationContext());
					}
					activity.setupAdapter();
				}
			}
			break;
		}
	}
}
