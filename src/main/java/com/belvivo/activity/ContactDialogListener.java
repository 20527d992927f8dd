/*
 * Contact button handler that shows a bottom-aligned list dialog with chat and phone call choices.
 * ContactTypeClickListener receives the picked index: 0 for chat, 1 for a call.
 */
package com.belvivo.activity;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;

class ContactDialogListener implements View.OnClickListener  {

	final CarWashDetailActivity activity;
	
	ContactDialogListener(CarWashDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		String[] typeArr = { "聊天", "拨打电话"};
		new AlertDialog.Builder(this.activity).setTitle("选择联系方式").setItems(typeArr, new ContactTypeClickListener(this)).
		      setNegativeButton("取消", null).show().getWindow().setGravity(Gravity.BOTTOM);

	}

}
