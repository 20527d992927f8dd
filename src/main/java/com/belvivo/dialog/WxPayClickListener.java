/*
 * Selects the wxPayLayout row: it turns red, aliPayLayout goes back to the yujingtouming colour,
 * and the dialog's payMode becomes 1, which PayConfirmListener then reports.
 */
package com.belvivo.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.almeren.user.R;

class WxPayClickListener implements OnClickListener
{
	final PayModeDialog dialog;

	WxPayClickListener(PayModeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.wxPayLayout.setBackgroundColor(dialog.context.getResources().getColor(R.color.red));
		dialog.aliPayLayout.setBackgroundColor(dialog.context.getResources().getColor(R.color.yujingtouming));
		dialog.payMode = 1;
	}
}
