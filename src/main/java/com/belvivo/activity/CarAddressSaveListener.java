/*
 * Save button handler for the vehicle address screen. It copies the form fields into
 * activity.carAddress, checks that every required field is non-empty and that the mobile number
 * matches AppState.phonePattern. It then posts the address as an update (event "change", with id)
 * or a creation (event "addaddress"). The reply reaches activity.handler under "updataaddress" or
 * "addaddress", where CarAddressAddHandler re-enables the save button disabled here.
 */
package com.belvivo.activity;

import android.view.View;
import android.widget.Button;

import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.util.HashMap;
import java.util.regex.Matcher;

class CarAddressSaveListener
  implements View.OnClickListener {
	
  final CarAddressAddActivity activity;

  CarAddressSaveListener(CarAddressAddActivity activity) {	
    this.activity = activity;	
  }	

  public void onClick(View v) {
    // Form values are written into carAddress before validation, so even a rejected save leaves
    // the edited text on the object.
    activity.carAddress.setMobile(activity.phoneEditText.getText().toString());
    activity.carAddress.setStreet(activity.streetView.getText()
        .toString());
    activity.carAddress.setCommunity(activity.communityEditText.getText()
        .toString());
    activity.carAddress.setAddress(activity.addressEditText.getText().toString());
    activity.carAddress.setName(activity.nameEditText.getText().toString());
    // A checked box maps to "1"; this flag is later sent as the isDefault parameter.
    activity.carAddress.setDefault(activity.defaultCheckBox.isChecked() ? "1" : 0);
    // Latitude and longitude are null-checked before toString, while the other fields are only
    // checked for length. Province and city stay empty until the reverse geocoder has filled them.
    if (activity.carAddress.getAddress().toString().length() > 0
        && activity.carAddress.getDefault().toString().length() > 0
        && activity.carAddress.getLatitude() != null && activity.carAddress.getLatitude().toString().length() > 0
        && activity.carAddress.getLongitude() != null && activity.carAddress.getLongitude()
        .toString().length() > 0
        && activity.carAddress.getCommunity()
        .toString().length() > 0
        && activity.carAddress.getMobile().toString()
        .length() > 0
        && activity.carAddress.getProvince()
        .toString().length() > 0
        && activity.carAddress.getCity().toString()
        .length() > 0
        && activity.carAddress.getStreet().toString()
        .length() > 0
        && activity.carAddress.getName().toString()
        .length() > 0) {
      // 判断手机号码
      Matcher matcher = AppState.phonePattern
          .matcher(activity.carAddress.getMobile().toString());
      // The mobile check runs only after completeness passes, so an incomplete form shows the
      // incomplete-information toast even if the number is also wrong.
      if (matcher.matches()) {
        // 提交地址到服务器
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("address", activity.carAddress.getAddress()
            .toString());
        params.put("isDefault", activity.carAddress.getDefault()
            .toString());
        // Concatenating with an empty string sends the Double's text form; for example, 39.9
        // becomes "39.9".
        params.put("lng", "" + activity.carAddress.getLongitude());
        params.put("lat", "" + activity.carAddress.getLatitude());
        params.put("mobile", activity.carAddress.getMobile()
            .toString());
        params.put("accesstoken", AppState.user.getToken());
        params.put("name", activity.carAddress.getName().toString());
        params.put("province", activity.carAddress.getProvince()
            .toString());
        params.put("city", activity.carAddress.getCity().toString());
        params.put("area", activity.carAddress.getArea().toString());
        params.put("street", activity.carAddress.getStreet().toString());
        params.put("community", activity.carAddress.getCommunity()
            .toString());
        VolleyRequester requester = new VolleyRequester();
        // Only "change" adds the id parameter. An event other than "change" or "addaddress" sends
        // nothing and leaves the button enabled.
        if ("change".equals(activity.event)) {
          // 修改地址
          params.put("id", activity.carAddress.getId().toString());
          requester
              .sendPostRequestWithDialog(
                  activity,
                  activity.handler,
                  "https://api.shop.example/apimber.php?s=/MemberAddressVehide/update/",
                  "updataaddress", params);
          ((Button) activity
              .findViewById(R.id.action2_Button_titleRight))
              .setClickable(false);
        } else if ("addaddress".equals(activity.event)) {
          // 添加地址
          requester
              .sendPostRequestWithDialog(
                  activity,
                  activity.handler,
                  "https://api.shop.example/apimber.php/MemberAddressVehide/create",
                  "addaddress", params);
          ((Button) activity
              .findViewById(R.id.action2_Button_titleRight))
              .setClickable(false);
        }
      } else {
        // The number failed the phone pattern, so no request is sent.
        AppState.showToast(activity.getApplicationContext(),
            "手机号码格式错误");
      }
    } else {
      // At least one required field is empty, so no request is sent.
      AppState
          .showToast(activity.getApplicationContext(), "信息填写不完整");
    }

  }
}
