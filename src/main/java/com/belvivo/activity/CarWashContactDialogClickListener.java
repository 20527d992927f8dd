/*
 * Shows a choice dialog pinned to the bottom of the window with chat and phone-call entries, and
 * hands the picked index to ContactChoiceDialogListener.
 */
package com.belvivo.activity;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;

class CarWashContactDialogClickListener implements View.OnClickListener {

	final CarWashDetailActivity activity;
	
	CarWashContactDialogClickListener(CarWashDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The order of these items matters, because ContactChoiceDialogListener treats index 0 as
		// chat and index 1 as a call.
		String[] data = new String[] { "聊天", "拨打电话"};
		new AlertDialog.Builder(activity).setTitle("选择联系方式").setItems(data, new ContactChoiceDialogListener(this))
				.setNegativeButton("取消", null).show().getWindow().setGravity(Gravity.BOTTOM);
	}

}
