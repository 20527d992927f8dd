/*
 * Adds nothing to GetErrorListener: the requester, tag, URL and handler go straight to the parent
 * constructor.
 */
package com.belvivo.common;

import android.os.Handler;

/**
 * Tells the handler that a request failed, as GetErrorListener does.
 */
class SilentGetErrorListener extends GetErrorListener {
	SilentGetErrorListener(VolleyRequester volleyrequester, String requestTag, String url, Handler handler) {
		super(volleyrequester, requestTag, url, handler);
	}
}
