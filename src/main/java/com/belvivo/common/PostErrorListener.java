package com.belvivo.common;

import android.os.Handler;

/**
 * Tells the handler that a request failed, as GetErrorListener does.
 */
class PostErrorListener extends GetErrorListener {
	PostErrorListener(VolleyRequester volleyrequester, String requestTag, String url, Handler handler) {
		super(volleyrequester, requestTag, url, handler);
	}
}
