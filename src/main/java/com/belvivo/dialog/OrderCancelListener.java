/*
 * Reports false through the dialog's callback, then dismisses the dialog. The callback must be set
 * beforehand, or the click throws NullPointerException.
 */
package com.belvivo.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class OrderCancelListener implements OnClickListener
{
	final OrderConfirmDialog dialog;

	OrderCancelListener(OrderConfirmDialog dialog) {
		this.dialog = dialog; 
	}

	@Override
	public void onClick(View v)
	{
		dialog.callback.onResult(false);
		dialog.dismiss();
	}
}
