/*
 * Upper-cases the text of CarManageAddActivity's number field whenever its focus changes, whether
 * gained or lost, so "ab12" becomes "AB12".
 */
package com.belvivo.activity;

import android.view.View;

class UpperCaseFocusListener implements View.OnFocusChangeListener {


	final CarManageAddActivity activity;

	UpperCaseFocusListener(CarManageAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 把输入转换为大写
		String upper = activity.numberEdit.getText()
				.toString().toUpperCase();
		activity.numberEdit.setText(upper);
	}
}
