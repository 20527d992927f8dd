package com.belvivo.common;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A POST whose parameters go in a form-encoded body.
 */
class PostRequest extends StringRequest {
	private final Map params;

	PostRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener, Map params) {
		super(method, url, listener, errorListener);
		this.params = params;
	}

	@Override
	protected Map getParams() throws AuthFailureError {
		return params;
	}
}
