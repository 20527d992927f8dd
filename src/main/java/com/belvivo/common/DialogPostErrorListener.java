package com.belvivo.common;

import android.os.Handler;

/**
 * Tells the handler that a request failed, as GetErrorListener does.
 */
class DialogPostErrorListener extends GetErrorListener {
	DialogPostErrorListener(VolleyRequester volleyrequester, String requestTag, String url, Handler handler) {
		super(volleyrequester, requestTag, url, handler);
	}
}
