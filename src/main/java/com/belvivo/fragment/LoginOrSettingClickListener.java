/*
 * Click handler for the user-center header. A logged-in user goes to the settings screen and
 * anyone else to the login screen, both started from the fragment with request code 1, so the
 * fragment's onResume refreshes the shown name and avatar on return.
 */
package com.belvivo.fragment;

import android.content.Intent;
import android.view.View;

import com.belvivo.activity.LoginAndRegisterActivity;
import com.belvivo.activity.UserSettingActivity;
import com.belvivo.common.AppState;

/**
 *	描述：顶部登录布局点击事件
 **/
class LoginOrSettingClickListener implements View.OnClickListener {
	final UserCenterFragment userFragment;
	
	LoginOrSettingClickListener(UserCenterFragment fragment) {
		this.userFragment = fragment;
	}
	
	@Override
    public void onClick(View v) {
        if (AppState.isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(this.userFragment.context, UserSettingActivity.class);
            this.userFragment.startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent();
            intent.setClass(this.userFragment.context, LoginAndRegisterActivity.class);
            // Only the login path carries the caller tag.
            intent.putExtra("activity", "Index_Fragment4");
            this.userFragment.startActivityForResult(intent, 1);
        }
    }
}
