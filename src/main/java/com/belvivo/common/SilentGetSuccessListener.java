/*
 * Adds nothing to SuccessResponseListener: the requester, tag, URL and handler go straight to the
 * parent constructor unchanged.
 */
package com.belvivo.common;

import android.os.Handler;

/**
 * Hands a response body to the handler, as SuccessResponseListener does.
 */
class SilentGetSuccessListener extends SuccessResponseListener {
	SilentGetSuccessListener(VolleyRequester volleyrequester, String requestTag, String url, Handler handler) {
		super(volleyrequester, requestTag, url, handler);
	}
}
