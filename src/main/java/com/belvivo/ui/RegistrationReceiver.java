/*
 * Keeps the push registration ID from a "GET_MY_REGISTERATION" broadcast; broadcasts with any
 * other action are ignored.
 */
package com.belvivo.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belvivo.common.AppState;

public class RegistrationReceiver extends BroadcastReceiver {
    final MainActivity activity;
    public RegistrationReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!"GET_MY_REGISTERATION".equals(intent.getAction())) {
            return;
        }

        String messageString = intent.getStringExtra("registerationid");
        Log.e("设备id", "EXTRA_REGISTRATION_ID:" + messageString);
        // Later read by LoginAsyncTask as the registrationId login parameter; a missing extra
        // stores null.
        AppState.registrationId = messageString;
    }
}
