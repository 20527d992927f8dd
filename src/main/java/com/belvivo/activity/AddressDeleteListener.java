/*
 * Handles a click in the delete-confirmation dialog by asking the server to delete the address
 * being edited in AddressAddActivity, then disables that screen's delete button; the server's
 * reply reaches activity.handler under the tag "deleteaddress".
 */
package com.belvivo.activity;

import android.content.DialogInterface;
import android.widget.Button;

import com.almeren.user.R;
import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;

import java.util.HashMap;

class AddressDeleteListener implements DialogInterface.OnClickListener {

	final AddressAddActivity activity;

	AddressDeleteListener(AddressAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		VolleyRequester requester = new VolleyRequester();
		HashMap params = new HashMap();
		params.put("id", activity.addressInfo.getId().toString());
		params.put("accesstoken", AppState.user.getToken());
		// The which argument is not checked, so any dialog button wired to this listener sends the
		// request and disables the delete button.
		requester.sendPostRequestWithDialog(activity, activity.handler,
				"https://api.shop.example/apimber.php?s=MemberAddress/delete/",
				"deleteaddress", params);
		((Button) activity.findViewById(R.id.addressadd_Button_button_delete))
				.setClickable(false);
	}

}
