/*
 * Reports payMode 0 to the callback whichever row was selected, then dismisses the dialog.
 * setCallback must have been called first.
 */
package com.belvivo.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class PayCancelListener implements OnClickListener
{
	final PayModeDialog dialog;

	PayCancelListener(PayModeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.callback.onPayModeChosen(0);
		dialog.dismiss();
	}
}
