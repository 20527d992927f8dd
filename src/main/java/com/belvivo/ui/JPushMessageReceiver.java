/*
 * Turns a push message broadcast into a dialog on MainActivity, showing the message text and, when
 * present, its extras.
 */
package com.belvivo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvivo.jpush.JPushUtils;

public class JPushMessageReceiver extends BroadcastReceiver {
    final MainActivity activity;
    public JPushMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if(!"com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
            return;
        }

        String messageString = intent.getStringExtra("message");
        String extrasString = intent.getStringExtra("extras");

        StringBuilder showMsg = new StringBuilder();
        showMsg.append("message : " + messageString + "\n");
        // Extras are appended only when JPushUtils.isEmpty reports them non-empty; otherwise the
        // dialog shows the message line alone.
        if (!JPushUtils.isEmpty(extrasString)) {
            showMsg.append("extras : " + extrasString + "\n");
        }

        activity.showMessageDialog(showMsg.toString());
    }
}
