/*
 * Closes UserSettingRealNameActivity when its back button is tapped, so whatever real name was
 * typed is dropped unsent.
 */
package com.belvivo.activity;

import android.view.View;

/**
 * Name输入框的返回按钮的单击监听器
 */
class RealNameBackListener implements View.OnClickListener {

    final UserSettingRealNameActivity activity;

    RealNameBackListener(UserSettingRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }

}
