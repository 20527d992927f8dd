/*
 * Dialog button handler that posts a delete request for the vehicle address being edited, sending
 * its id and the user's access token. The reply reaches the activity's handler under the code
 * "deleteaddress". The delete button stays disabled until CarAddressAddHandler re-enables it.
 */
package com.belvivo.activity;

import android.content.DialogInterface;
import android.widget.Button;

import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.util.HashMap;

class CarAddressDeleteListener
  implements DialogInterface.OnClickListener {
	
  final CarAddressAddActivity activity;

  CarAddressDeleteListener(CarAddressAddActivity activity) {	
    this.activity = activity;	
  }	

  public void onClick(DialogInterface dialog, int which) {
    // 删除地址
    VolleyRequester requester = new VolleyRequester();
    HashMap<String, Object> params = new HashMap<String, Object>();
    // carAddress.getId() must be non-null here, since toString is called on it.
    params.put("id", activity.carAddress.getId().toString());
    params.put("accesstoken", AppState.user.getToken());
    requester
        .sendPostRequestWithDialog(
            activity,
            activity.handler,
            "https://api.shop.example/apimber.php?s=/MemberAddressVehide/delete/",
            "deleteaddress", params);
    ((Button) activity
        .findViewById(R.id.addressadd_Button_button_delete))
        .setClickable(false);
  }
}
