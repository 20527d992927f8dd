/*
 * Sends the delete request for the car shown in CarManageAddActivity when its confirm dialog is
 * clicked. The post carries the car id and the user's access token, and its reply is tagged
 * URL_CARDELETE, the tag that CarManageAddHandler's delete branch matches.
 */
package com.belvivo.activity;

import android.content.DialogInterface;

import java.util.HashMap;

import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;

class DeleteConfirmListener implements
		DialogInterface.OnClickListener {


	final CarManageAddActivity activity;

	DeleteConfirmListener(CarManageAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		HashMap map = new HashMap();


		// activity.car must already hold an id, that is, a car the server has stored.
		map.put("id", activity.car.getId().toString());
		map.put("accesstoken", AppState.user.getToken());

		new VolleyRequester().sendPostRequestWithDialog(activity,activity.uploadHandler,
				"https://api.store.example/apimber.php/Car/delete/",
				"URL_CARDELETE" ,map);
	}
}
