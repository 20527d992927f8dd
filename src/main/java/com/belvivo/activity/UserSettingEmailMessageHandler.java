/*
 * Handles the reply to an email change on the main thread: it re-enables the save button, and for
 * a "change" reply carrying a message it shows that message and closes the screen, also storing
 * the new email when the reply parsed as success.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class UserSettingEmailMessageHandler extends Handler {
	final UserSettingEmailActivity activity;

	UserSettingEmailMessageHandler(final UserSettingEmailActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 8:
			// Re-enabled first so the user can retry whatever the outcome.
			activity.saveButton.setClickable(true);
			if (VolleyRequester.parseResponse(
					activity.getApplicationContext(), msg)) {
				if ("change".equals(((Object[]) msg.obj)[0].toString())) {
					String message = ((Object[]) msg.obj)[1].toString();
					final String success = JsonUtils.getJsonValue(message,
							"success");
					if ("true".equals(success.toString())) {
						// submitting is set only when success is the text "true".
						activity.submitting = true;
					}
					message = JsonUtils.getJsonValue(message, "message");
					// The email is saved whenever a message is present, whether or not success was
					// "true".
					if (message != null) {
						AppState.user.setEmail(activity.email);
						AppState.saveUser(activity.getApplicationContext());
						AppState.showToast(activity.getApplicationContext(),
								message);
						activity.finish();
					}
				}
			} else {
				if ("change".equals(((Object[]) msg.obj)[0].toString())) {
					final String message = JsonUtils.getJsonValue(
							((Object[]) msg.obj)[1].toString(), "message");
					if (message != null) {
						AppState.showToast(activity.getApplicationContext(),
								message);
						activity.finish();
					}
				}
			}
			break;
		}
	}
}
