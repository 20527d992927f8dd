/*
 * Closes the WXPayEntryActivity it was built with when the view it is attached to, the action bar
 * back button, is clicked.
 */
package com.almeren.user.wxapi;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final WXPayEntryActivity activity;
    BackClickListener(WXPayEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
