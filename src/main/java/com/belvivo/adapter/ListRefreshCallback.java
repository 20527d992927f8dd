/*
 * Listener without arguments, called after the rows have changed.
 */
package com.belvivo.adapter;

/**
 * Told when the cart's rows changed, so the list can be fitted to them again.
 */
public interface ListRefreshCallback {
	void onRefresh();
}
