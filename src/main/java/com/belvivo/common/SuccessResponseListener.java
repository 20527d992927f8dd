/*
 * Forwards a successful Volley string response to a Handler as a message and dismisses the shared
 * loading dialog.
 */
package com.belvivo.common;

import android.os.Handler;
import android.os.Message;

import com.belvivo.dialog.LoadingDialog;

class SuccessResponseListener implements com.android.volley.Response.Listener {
	final VolleyRequester requester;

	private final Handler handler;

	private final String requestTag;

	private final String url;

	SuccessResponseListener(VolleyRequester volleyrequester, String requestTag,
			String url, Handler handler) {
		requester = volleyrequester;
		this.requestTag = requestTag;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void onResponse(Object result) {
		handleSuccess((String) result);
	}

	public void handleSuccess(String result) {
		Message msgObj = new Message();
		msgObj.what = 8;
		// Slot 1 holds the body and slot 3 the url, the layout VolleyRequester.parseResponse
		// reads. Code 8 matches its no-network messages, which put InternetError in slot 1.
		msgObj.obj = new Object[] { requestTag, result, "成功", url };
		handler.sendMessage(msgObj);
		LoadingDialog.dismissLoading();

	}
}
