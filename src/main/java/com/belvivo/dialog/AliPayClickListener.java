/*
 * Selects the aliPayLayout row: it turns red, wxPayLayout goes back to the yujingtouming colour,
 * and the dialog's payMode becomes 2, which PayConfirmListener then reports.
 */
package com.belvivo.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.almeren.user.R;

class AliPayClickListener implements OnClickListener
{
	final PayModeDialog dialog;

	AliPayClickListener(PayModeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.aliPayLayout.setBackgroundColor(dialog.context.getResources().getColor(R.color.red));
		dialog.wxPayLayout.setBackgroundColor(dialog.context.getResources().getColor(R.color.yujingtouming));
		dialog.payMode = 2;
	}
}
