/*
 * Receives true when the order dialog's OK area is tapped and false on cancel.
 */
package com.belvivo.dialog;

public interface ConfirmCallback {
	public void onResult(Boolean result);
}
