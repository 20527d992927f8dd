/*
 * Saves the address form of AddressAddActivity when the user taps save. onClick copies the edit
 * fields into the activity's shared addressInfo, checks that the required fields are non-empty and
 * that the mobile number matches AppState.phonePattern, then posts the fields through
 * VolleyRequester to an update or a create endpoint, chosen by the activity's event string. The
 * reply goes to the activity's handler under the action tag passed with the request. Province,
 * city, latitude and longitude are not read from the form here, so they must already be on
 * addressInfo.
 */
package com.belvivo.activity;

import android.view.View;
import android.widget.Button;

import com.almeren.user.R;
import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;

import java.util.HashMap;

class AddressSaveListener implements View.OnClickListener {

	final AddressAddActivity activity;

	AddressSaveListener(AddressAddActivity a) {
		this.activity = a;
	}

	public void onClick(View v) {
		// The form values overwrite addressInfo before any check, so a failed check still leaves
		// the edited text on the object.
		this.activity.addressInfo.setName(this.activity.nameEditText.getText().toString());
		this.activity.addressInfo.setMobile(this.activity.phoneEditText.getText().toString());
		this.activity.addressInfo.setStreet(this.activity.streetView.getText().toString());
		this.activity.addressInfo.setCommunity(this.activity.communityEditText.getText().toString());
		this.activity.addressInfo.setAddress(this.activity.addressEditText.getText().toString());

		// 读取是否默认地址的勾选状态
		this.activity.addressInfo.setPatientia(this.activity.defaultCheckBox.isChecked() ? "1" : Integer.valueOf(0));

		// Every getter result has toString() called on it, and only latitude and longitude are
		// null-checked first, so the other getters must return non-null values here. The patientia
		// check always passes, since it was just set to "1" or 0, and both have length 1.
		if (this.activity.addressInfo.getName().toString().length() > 0
				&& this.activity.addressInfo.getAddress().toString().length() > 0
				&& this.activity.addressInfo.getPatientia().toString().length() > 0
				&& this.activity.addressInfo.getLatitude() != null && this.activity.addressInfo.getLatitude().toString().length() > 0
				&& this.activity.addressInfo.getLongitude() != null && this.activity.addressInfo.getLongitude().toString().length() > 0
				&& this.activity.addressInfo.getCommunity().toString().length() > 0
				&& this.activity.addressInfo.getMobile().toString().length() > 0
				&& this.activity.addressInfo.getProvince().toString().length() > 0
				&& this.activity.addressInfo.getCity().toString().length() > 0
				&& this.activity.addressInfo.getStreet().toString().length() > 0) {

			// 验证手机号码正则表达式
			if (!AppState.phonePattern.matcher(this.activity.addressInfo.getMobile().toString()).matches())  {
				AppState.showToast(this.activity.getApplicationContext(), "手机号码格式错误");
			}  else  {
				// Latitude and longitude become strings by concatenation with "", so a Double of
				// 31.2 is sent as "31.2"; isDefault goes as "1" or "0".
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("name", this.activity.addressInfo.getName().toString());
				params.put("address", this.activity.addressInfo.getAddress().toString());
				params.put("isDefault", this.activity.addressInfo.getPatientia().toString());
				params.put("lng", this.activity.addressInfo.getLongitude() + "");
				params.put("lat", this.activity.addressInfo.getLatitude() + "");
				params.put("mobile", this.activity.addressInfo.getMobile().toString());
				params.put("accesstoken", AppState.user.getToken());
				params.put("province", this.activity.addressInfo.getProvince().toString());    // 所在省
				params.put("city", this.activity.addressInfo.getCity().toString());            // 所在城市
				params.put("area", this.activity.addressInfo.getArea().toString());            // 所在区域
				params.put("street", this.activity.addressInfo.getStreet().toString());        // 所在街道
				params.put("community", this.activity.addressInfo.getCommunity().toString());  // 所在小区

				VolleyRequester requester = new VolleyRequester();

				// The edit path also sends the record's id so the server can update it; an event
				// other than "change" or "addaddress" sends nothing and shows no toast.
				if ("change".equals(this.activity.event)) { // 当修改地址时
					params.put("id", this.activity.addressInfo.getId().toString());
					// Once the request is queued the title-right button stops being clickable, so
					// a second tap sends nothing more; nothing in this file makes it clickable
					// again.
					requester.sendPostRequestWithDialog(this.activity, this.activity.handler, "https://api.store.example/apimber.php/MemberAddress/update",
										"updataaddress", params);
					((Button) this.activity.findViewById(R.id.action2_Button_titleRight)).setClickable(false);
				}  else if (("addaddress".equals(this.activity.event))) { // 当添加新的地址时
					requester.sendPostRequestWithDialog(this.activity, this.activity.handler, "https://api.store.example/apimber.php?s=MemberAddress/create/",
										"addaddress", params);
					((Button) this.activity.findViewById(R.id.action2_Button_titleRight)).setClickable(false);
				}
			}
		} else {
			AppState.showToast(this.activity.getApplicationContext(), "信息填写不完整");
		}
	}

}
