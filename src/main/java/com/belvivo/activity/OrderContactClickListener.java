/*
 * Shows a dialog, placed at the bottom of the screen, that offers chat or a phone call. The phone
 * number is handed to OrderContactChoiceListener, which acts on the index picked: 0 for chat, 1
 * for call.
 */
package com.belvivo.activity;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

class OrderContactClickListener implements View.OnClickListener {
	final OrderDetailsActivity activity;
	private final String phoneNumber;

	OrderContactClickListener(OrderDetailsActivity activity,
			String phoneNumber) {
		this.activity = activity;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onClick(View v) {
		final String[] items = { "聊天", "拨打电话" };
		AlertDialog dialog = new AlertDialog.Builder(this.activity).setTitle("选择联系方式").setItems(items, new OrderContactChoiceListener(this, this.phoneNumber))
				.setNegativeButton("取消",null).show();
		// The gravity is set on the dialog's window after show(), which moves the already visible
		// dialog to the bottom of the screen.
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
	}
}
