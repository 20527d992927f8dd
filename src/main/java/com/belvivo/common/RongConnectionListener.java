/*
 * Receives RongCloudManager's outcome: true only after RongIM.connect succeeded, otherwise false.
 */
package com.belvivo.common;

/**
 * Told on the main thread whether connecting to the chat server worked.
 */
public interface RongConnectionListener {
	void onConnectResult(boolean success);
}
