/*
 * Closes UserSettingNameActivity when its back button is tapped, so an unsaved nickname is dropped
 * without a request.
 */
package com.belvivo.activity;

import android.view.View;

/**
 * Name输入框的返回按钮的单击监听器
 */
class NameBackListener implements View.OnClickListener {

    final UserSettingNameActivity activity;

    NameBackListener(UserSettingNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }

}
