/*
 * Closes UserSettingEmailActivity when its back button is tapped, so any email typed but not saved
 * is never sent.
 */
package com.belvivo.activity;

import android.view.View;

/**
 * Email输入框的返回按钮的单击监听器
 */
class EmailBackListener implements View.OnClickListener {

    final UserSettingEmailActivity activity;

    EmailBackListener(UserSettingEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();

    }

}
