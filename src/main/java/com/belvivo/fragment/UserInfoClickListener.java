/*
 * Handles the user info entry. Logged-in users open UserSettingActivity, others go to
 * LoginAndRegisterActivity; both use request code 1.
 */
package com.belvivo.fragment;

import android.content.Intent;
import android.view.View;

import com.belvivo.activity.LoginAndRegisterActivity;
import com.belvivo.activity.UserSettingActivity;
import com.belvivo.common.AppState;

class UserInfoClickListener implements View.OnClickListener {
    
    final UserCenterFragment fragment;
    
    UserInfoClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // Read on each click, so logging in through the else branch sends the next tap to the
        // settings screen.
        if (AppState.isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(fragment.context, UserSettingActivity.class);
            // Unlike the login branch, this branch adds no source marker extra.
            fragment.startActivityForResult(intent, 1);
        } else {
            // 用户还未登录，点击后转入登录界面
            Intent intent = new Intent();
            intent.setClass(fragment.context, LoginAndRegisterActivity.class);
            intent.putExtra("activity", "Index_Fragment4");
            fragment.startActivityForResult(intent, 1);
        }
    }
}
