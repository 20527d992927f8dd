/*
 * Handles the reply to the feedback POST. For the "FEEDBACK" flag it shows the server's "message"
 * and then closes the screen. The success and failure branches of parseResponse do the same thing,
 * so the screen closes whichever way the reply is judged.
 */
package com.belvivo.activity;

import android.os.Handler;
import android.os.Message;

import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class FeedbackHandler extends Handler {
	final FeedbackActivity activity;
	FeedbackHandler(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// server reply: obj is {request flag, response body}
		case 8:
			if (VolleyRequester.parseResponse(activity.getApplicationContext(), msg)) {
				String flag = ((Object[]) msg.obj)[0].toString();
				if ("FEEDBACK".equals(flag)) {
					// A missing "message" only skips the toast; finish still runs.
					String message = JsonUtils.getJsonValue(((Object[]) msg.obj)[1].toString(), "message");
					if (message != null) {
						AppState.showToast(activity.getApplicationContext(), message);
					}
					activity.finish();
				}
			} else {
				String flag = ((Object[]) msg.obj)[0].toString();
				if ("FEEDBACK".equals(flag)) {
					String message = JsonUtils.getJsonValue(((Object[]) msg.obj)[1].toString(), "message");
					if (message != null) {
						AppState.showToast(activity.getApplicationContext(), message);
					}
					activity.finish();
				}
			}
			break;

		default:
			break;
		}
	}

}
