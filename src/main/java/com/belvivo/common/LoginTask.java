/*
 * Creates a RongCloudManager for the activity and registers a LoginCallback, whose connection
 * result ends up in AppState.loginSuccess.
 */
package com.belvivo.common;

import android.app.Activity;

class LoginTask implements Runnable{
    final LoginHandler handler;
    private final Activity activity;

    LoginTask(LoginHandler loginHandler,Activity activity) {
        this.handler = loginHandler;
        this.activity = activity;
    }

    @Override
    public void run() {
        RongCloudManager rongCloud = new RongCloudManager(activity);
        rongCloud.setListener(new LoginCallback(this));
    }
}
