package com.belvivo.common;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.belvivo.dialog.LoadingDialog;

/**
 * Tells the handler that a request failed: message 8 with "InternetError" in the body's slot and
 * the Volley error in slot 2, as the responses use it.
 */
class GetErrorListener implements Response.ErrorListener {
	final VolleyRequester requester;

	private final Handler handler;

	private final String requestTag;

	private final String url;

	GetErrorListener(VolleyRequester volleyrequester, String requestTag, String url, Handler handler) {
		requester = volleyrequester;
		this.requestTag = requestTag;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Message msgObj = new Message();
		msgObj.what = 8;
		msgObj.obj = new Object[] { requestTag, "InternetError", error, url };
		handler.sendMessage(msgObj);
		LoadingDialog.dismissLoading();
	}
}
