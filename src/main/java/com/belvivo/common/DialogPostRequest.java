package com.belvivo.common;

import java.util.Map;

/**
 * A form-encoded POST sent while the loading dialog shows.
 */
class DialogPostRequest extends PostRequest {
	DialogPostRequest(int method, String url, DialogPostSuccessListener listener, DialogPostErrorListener errorListener, Map params) {
		super(method, url, listener, errorListener, params);
	}
}
