package com.belvivo.common;

/**
 * Told how a payment ended: the pay mode (1 WeChat, 2 Alipay, 0 none chosen) and whether it was paid.
 */
public interface PayStateListener {
	void onStateChanged(int code, boolean success);
}
