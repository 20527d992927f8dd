/*
 * Closes UserSettingPassWordActivity when its back button is tapped, discarding both password
 * fields without any request being sent.
 */
package com.belvivo.activity;

import android.view.View;

/**
 * 密码界面的返回按钮的单击监听器
 */

class PasswordBackListener implements View.OnClickListener {

    final UserSettingPassWordActivity activity;

    PasswordBackListener(UserSettingPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }

}
