/*
 * Receives 1 or 2 for the confirmed payment row, or 0 on cancel.
 */
package com.belvivo.dialog;

public interface PayModeCallback {
	public void onPayModeChosen(int payMode);
}
