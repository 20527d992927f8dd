/*
 * Click handler that closes SeekActivity with finish() and sets no result, so the caller gets
 * RESULT_CANCELED.
 */
package com.belvivo.activity;

import android.view.View;

class SeekCloseListener implements View.OnClickListener {

	final SeekActivity activity;

	SeekCloseListener(SeekActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onClick( View v) {
		this.activity.finish();
	}

}
