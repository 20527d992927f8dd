/*
 * Handles the server's reply to a real-name change on the UI thread for message code 8, with
 * parseResponse choosing the branch and msg.obj carrying the action tag and the raw JSON. Only the
 * "change" action is acted on. On success with a non-null message, the name kept by
 * RealNameSaveListener is written into the global user, saved, toasted and the screen closed. On
 * failure the server message is shown and the screen closed.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class RealNameHandler extends Handler {

    final UserSettingRealNameActivity activity;

    RealNameHandler(UserSettingRealNameActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8:
                // Re-enabled first, which undoes the lock from RealNameSaveListener for every
                // reply.
                activity.saveButton.setClickable(true);
                if (VolleyRequester.parseResponse(
                        activity.getApplicationContext(), msg)) {
                    String action = ((Object[]) msg.obj)[0].toString();
                    if ("change".equals(action)) {
                        String result = ((Object[]) msg.obj)[1].toString();
                        String success = JsonUtils.getJsonValue(result,
                                "success").toString();
                        // submitting is set only when success equals the string true, while the
                        // update below depends only on message being present.
                        if ("true".equals(success)) {
                            activity.submitting = true;
                        }
                        String message = JsonUtils.getJsonValue(result,
                                "message");
                        if (message != null) {
                            AppState.user.setReal_name(activity.realName);
                            AppState.saveUser(activity.getApplicationContext());
                            AppState.showToast(activity.getApplicationContext(),
                                    message);
                            activity.finish();
                        }
                    }
                } else {
                    // A failure without a message leaves the screen open.
                    String action = ((Object[]) msg.obj)[0].toString();
                    if ("change".equals(action)) {
                        String result = ((Object[]) msg.obj)[1].toString();
                        String message = JsonUtils.getJsonValue(result,
                                "message");
                        if (message != null) {
                            AppState.showToast(activity.getApplicationContext(),
                                    message);
                            activity.finish();
                        }
                    }
                }
                break;
        }
    }
}
