/*
 * Dialog button handler for SettingActivity that clears the app cache through CacheHelper, then
 * shows a success toast; which button was pressed is not checked.
 */
package com.belvivo.activity;

import android.content.DialogInterface;

import com.belvivo.common.AppState;
import com.belvivo.common.CacheHelper;

class ClearCacheListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	ClearCacheListener(SettingActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		CacheHelper.clearCache(this.activity.getApplicationContext());
		AppState.showToast(this.activity.getApplicationContext(), "清空成功");
	}

}
