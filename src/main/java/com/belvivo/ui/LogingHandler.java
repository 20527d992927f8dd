/*
 * Handles the login flow's messages on the main thread, and most branches end by starting
 * MainActivity through LaunchMainTask. After a successful login it instead stores the token and
 * uid and calls AppState.refreshUserInfo, passing this same handler so the next step comes back
 * here.
 */
package com.belvivo.ui;

import android.os.Handler;
import android.os.Message;

import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class LogingHandler extends Handler {
    final LogingActivity activity;

    LogingHandler(LogingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 20:
                // msg.obj must be a non-null Boolean, because unboxing null throws; true marks the
                // login as attempted, so a later AutoLoginTask skips it.
                if ((Boolean) msg.obj) {
                    LogingActivity.loginAttempted = true;
                    new LaunchMainTask(activity).execute("0");
                } else {
                    AppState.user.islogin = "0";
                    new LaunchMainTask(activity).execute("0");
                }
                break;
            case 8:
                if (VolleyRequester.parseResponse(activity.getApplicationContext(), msg)) {
                    // After a good parse, msg.obj is an array holding the tag first and the
                    // response body second.
                    String tag = ((Object[]) msg.obj)[0].toString();
                    if ("login".equals(tag)) {
                        String response = ((Object[]) msg.obj)[1].toString();
                        String success = JsonUtils.getJsonValue(response, "success");
                        if ("true".equals(success)) {
                            AppState.user.setToken(JsonUtils.getJsonValue(JsonUtils.getJsonValue(response, "data"), "token"));
                            AppState.user.setUid(JsonUtils.getJsonValue(JsonUtils.getJsonValue(response, "data"), "uid"));
                            AppState.refreshUserInfo(activity, activity.messageHandler);
                        } else {
                            new LaunchMainTask(activity).execute("0");
                        }
                    }
                } else {
                    // A failed parse still moves on to the home screen, after 1000 ms.
                    new LaunchMainTask(activity).execute("1000");
                }
                break;
        }
    }
}
