/*
 * Does nothing while payMode is 0. Once a row tap sets payMode, it reports that value and
 * dismisses the dialog.
 */
package com.belvivo.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class PayConfirmListener implements OnClickListener
{
	final PayModeDialog dialog;

	PayConfirmListener(PayModeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		if (dialog.payMode != 0)
		{
			dialog.callback.onPayModeChosen(dialog.payMode);
			dialog.dismiss();
		}
	}
}
