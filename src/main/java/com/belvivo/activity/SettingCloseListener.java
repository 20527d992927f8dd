/*
 * Click handler that closes SettingActivity with finish() and sets no result of its own.
 */
package com.belvivo.activity;

import android.view.View;

class SettingCloseListener implements View.OnClickListener{

	final SettingActivity activity;
	SettingCloseListener(SettingActivity a){
		this.activity = a;
	}
	
	@Override
	public void onClick( View v) {
		this.activity.finish();
	}
}
