/*
 * Opens SettingActivity with request code 1 and the source marker Index_Fragment4 on every click;
 * unlike the other user center entries, it makes no login check.
 */
package com.belvivo.fragment;

import android.content.Intent;
import android.view.View;

import com.belvivo.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    
    final UserCenterFragment fragment;
    
    SettingClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.context, SettingActivity.class);
        intent.putExtra("activity", "Index_Fragment4");
        fragment.startActivityForResult(intent, 1);
    }
}
