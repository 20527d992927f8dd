/*
 * Connects the signed-in user to the RongIM chat SDK in two steps, both started by the
 * constructor. First, a silent GET trades the user's access token for a chat token, and the reply
 * lands on a main-looper handler. Then RongIM.connect is called with the token taken from the
 * reply's data object. Every outcome ends in report, which tells the listener if one has been set
 * by then.
 */
package com.belvivo.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvivo.RongIM.RongIMEvent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Connects the signed-in user to the chat server: fetches his chat token from the server with his
 * access token, connects the chat SDK with it, brings up the chat hub (RongIMEvent) once, and
 * tells the listener how it went, on the main thread.
 */
public class RongCloudManager {
	private final Context context;
	private RongConnectionListener listener;

	public RongCloudManager(Context context) {
		this.context = context.getApplicationContext();
		Handler tokenHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Only a message with what 8 that parseResponse accepts counts; its obj is an
				// Object array whose second entry is the reply body.
				if (msg.what == 8 && VolleyRequester.parseResponse(RongCloudManager.this.context, msg)) {
					String data = JsonUtils.getJsonValue(((Object[]) msg.obj)[1].toString(), "data");
					connect(data == null ? null : JsonUtils.getJsonValue(data, "token"));
				} else {
					report(false);
				}
			}
		};
		String token = AppState.user.getToken();
		if (token == null || token.isEmpty()) {
			// The failure is posted rather than reported at once, so a listener set right after
			// construction still receives it.
			tokenHandler.post(new Runnable() {
				@Override
				public void run() {
					report(false);
				}
			});
		} else {
			VolleyRequester.getInstance().sendGetRequestSilently(this.context, tokenHandler,
					"https://api.shop.example/apimber.php/RongCloud/token/accesstoken/" + token, "RongCloud");
		}
	}

	public void setListener(RongConnectionListener listener) {
		this.listener = listener;
	}

	private void connect(String chatToken) {
		RongIM.connect(chatToken, new RongIMClient.ConnectCallback() {
			@Override
			public void onSuccess(String userId) {
				// RongIMEvent.init runs only after a successful connect, never on an error or a
				// bad token.
				RongIMEvent.init(context);
				report(true);
			}

			@Override
			public void onError(String reason) {
				report(false);
			}

			@Override
			public void onTokenIncorrect() {
				report(false);
			}
		});
	}

	private void report(boolean success) {
		if (listener != null) {
			listener.onConnectResult(success);
		}
	}
}
