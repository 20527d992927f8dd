/*
 * Click listener that finishes the ProtocolActivity it holds, closing the protocol screen when
 * tapped.
 */
package com.belvivo.activity;

import android.view.View;

class ProtocolCloseListener implements View.OnClickListener {
	final ProtocolActivity activity;
	ProtocolCloseListener(ProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
