/*
 * Receives the payment outcome: true for a paid or still-confirming result, false otherwise.
 */
package com.belvivo.pay;

public interface PayCallback {
	public void onPayResult(boolean isSuccess);
}
