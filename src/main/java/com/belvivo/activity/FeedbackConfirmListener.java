/*
 * Runs when the user confirms the feedback dialog. It builds the POST body from the feedback text
 * and the user's access token. It then sends the request with a progress dialog under the flag
 * "FEEDBACK", which is the flag FeedbackHandler matches in the reply.
 */
package com.belvivo.activity;

import android.content.DialogInterface;

import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;

import java.util.HashMap;

class FeedbackConfirmListener implements DialogInterface.OnClickListener {
	final FeedbackSubmitListener owner;
	FeedbackConfirmListener(FeedbackSubmitListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		HashMap<String, String> details = new HashMap<>();
		details.put("description", this.owner.activity.feedbackEditText.getText().toString());
		// AppState.user must be set here, because getToken is called on it directly.
		details.put("accesstoken", AppState.user.getToken());
		new VolleyRequester().sendPostRequestWithDialog(this.owner.activity, this.owner.activity.handler, 
				"https://api.service.example/apimber.php?s=/system/feedBack/",
                "FEEDBACK", details);
	}

}
