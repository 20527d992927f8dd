/*
 * Waits about 800 ms on a background thread, then on the UI thread makes the cart's empty view
 * visible.
 */
package com.belvivo.activity;

import android.os.AsyncTask;

class ShopCardDelayTask extends AsyncTask<Object, Object, Object> {

	final ShopCardActivity activity;

	ShopCardDelayTask(ShopCardActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			Thread.sleep(800);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return params[0];
	}

	@Override
	protected void onPostExecute(final Object result) {
		activity.setEmptyVisible(true);
	}

}
