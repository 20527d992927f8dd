/*
 * Reports true through the dialog's callback, then dismisses the dialog. A callback must be set
 * first.
 */
package com.belvivo.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class OrderOkListener implements OnClickListener
{
	final OrderConfirmDialog dialog;

	OrderOkListener(OrderConfirmDialog dialog) {
		this.dialog = dialog; 
	}

	@Override
	public void onClick(View v)
	{
		dialog.callback.onResult(true);
		dialog.dismiss();
	}
}
