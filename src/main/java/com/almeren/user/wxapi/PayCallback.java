/*
 * Receives a payment outcome: true on success, false on cancel or error.
 */
package com.almeren.user.wxapi;

public interface PayCallback {
	void onPayResult(Boolean success);
}
