/*
 * Turns a Volley upload reply into a handler message. The progress dialog is closed first, then a
 * message with what 10 carries an Object array of tag, body, "成功" and URL.
 */
package com.belvivo.common;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;

/**
 * Closes the upload dialog and hands the reply to the handler as message 10.
 */
class UploadResponseListener implements Response.Listener<String> {
	private final ProgressDialog progressDialog;

	private final Handler handler;

	private final String requestTag;

	private final String url;

	UploadResponseListener(ProgressDialog progressDialog, String requestTag, String url, Handler handler) {
		this.progressDialog = progressDialog;
		this.requestTag = requestTag;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void onResponse(String response) {
		// The dialog may be null or already closed; both cases are skipped.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		Message msgObj = new Message();
		msgObj.what = 10;
		msgObj.obj = new Object[] { requestTag, response, "成功", url };
		handler.sendMessage(msgObj);
	}
}
