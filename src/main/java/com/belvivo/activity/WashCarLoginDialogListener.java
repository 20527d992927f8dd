/*
 * When any dialog button is pressed, opens LoginAndRegisterActivity for a result with request code
 * 1, so WashCarActivity gets the outcome in its result callback.
 */
package com.belvivo.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 对话框的监听器
 */
class WashCarLoginDialogListener implements
        DialogInterface.OnClickListener {

    final WashCarActivity activity;

    WashCarLoginDialogListener(WashCarActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(),
                LoginAndRegisterActivity.class);
        activity.startActivityForResult(intent, 1);

    }

}
