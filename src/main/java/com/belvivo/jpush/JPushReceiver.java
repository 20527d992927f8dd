/*
 * Handles three JPush broadcast actions and ignores all others. A new registration id is stored in
 * AppState.registrationId and rebroadcast as GET_MY_REGISTERATION. A custom message is rebroadcast
 * with its message and extras strings. An opened notification starts LogingActivity, passing on
 * the event field of the extras when they parse as JSON.
 */
package com.belvivo.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belvivo.common.AppState;
import com.belvivo.ui.LogingActivity;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's JPush receiver: keeps the registration id in AppState.registrationId for the login
 * requests, hands it and custom messages on to the main screen's receivers, and opens the app when
 * the user taps a notification, with the "event" that the notification's extras name.
 */
public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			AppState.registrationId = intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID);
			Intent registration = new Intent("GET_MY_REGISTERATION");
			registration.putExtra("registerationid", AppState.registrationId);
			context.sendBroadcast(registration);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Intent message = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
			message.putExtra("message", intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
			message.putExtra("extras", intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
			context.sendBroadcast(message);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Intent open = new Intent(context, LogingActivity.class);
			// NEW_TASK is needed because a receiver's Context is not an Activity; CLEAR_TOP drops
			// any activities above an existing LogingActivity.
			open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
			if (!JPushUtils.isEmpty(extras)) {
				try {
					// optString with a null fallback leaves the extra null when the JSON has no
					// event key; bad JSON is only logged, and the app still opens without the
					// event.
					open.putExtra("event", new JSONObject(extras).optString("event", null));
				} catch (JSONException e) {
					Log.e("JPush", "extras are not JSON: " + extras);
				}
			}
			context.startActivity(open);
		}
	}
}
