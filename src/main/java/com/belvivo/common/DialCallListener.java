/*
 * Handles a dialog button press by placing a call straight to the stored number, or logs and shows
 * a toast when the number is rejected.
 */
package com.belvivo.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

class DialCallListener implements DialogInterface.OnClickListener {
	final ShopCallDialog owner;
	private final String phone;
	private final Context context;

	DialCallListener(ShopCallDialog owner, String phone, Context context) {
		this.owner = owner;
		this.phone = phone;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Needs at least three characters from digits, comma, '*' and '#': "123" dials, while "12"
		// or "12-3" is rejected.
		if (phone != null && phone.matches("[0-9,*,#]{3,}")) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ phone));
			context.startActivity(intent);
		} else {
			Log.e("错误", "电话号码格式错误！");
			Toast.makeText(context, "电话号码格式错误", Toast.LENGTH_SHORT).show();
		}
	}
}
