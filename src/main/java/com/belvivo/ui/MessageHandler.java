/*
 * Handles network replies for MainActivity. Only messages with what 8 are processed, and only when
 * VolleyRequester.parseResponse accepts them; msg.obj is then an array whose first item is the
 * request tag and whose second is the response body. The tag chooses the branch: version check,
 * login token, server time, or the nearby-community page.
 */
package com.belvivo.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belvivo.activity.WebViewActivity1;
import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;
import com.belvivo.dialog.UpdateDialog;

class MessageHandler extends Handler {
    final MainActivity activity;
    MessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8:
                if (VolleyRequester.parseResponse(this.activity.getApplicationContext(), msg)) {
                    String tag = ((Object[])msg.obj)[0].toString();
                    if ("VERSIONS".equals(tag)) {
                        // From here versions holds the body's data field, and the later fields are
                        // read from it.
                        String versions = ((Object[])msg.obj)[1].toString();
                        versions = JsonUtils.getJsonValue(versions, "data");
                        Log.i("版本信息", versions);
                        String description = JsonUtils.getJsonValue(versions, "description");
                        String path = JsonUtils.getJsonValue(versions, "path");
                        String version = JsonUtils.getJsonValue(versions, "version");
                        String forced = JsonUtils.getJsonValue(versions, "forced");
                        String time = JsonUtils.getJsonValue(versions, "time");
                        // A present time value becomes AppState.endTime; an absent one leaves
                        // endTime unchanged.
                        if (time != null) {
                            AppState.endTime = Long.parseLong(time);
                        }
                        // Compared as strings: any difference, older or newer, shows the update
                        // dialog.
                        if (!MainActivity.versionCode.equals(version)) {
                            UpdateDialog dialog = new UpdateDialog(activity, description, path, forced);
                            dialog.show();
                            // The listener closes the activity if the user declines the update.
                            dialog.setListener(new UpdateDialogCallback(this));
                        }
                    } else if ("login".equals(tag)) {
                        String response = ((Object[]) msg.obj)[1].toString();
                        String success = JsonUtils.getJsonValue(response, "success");
                        // Only a success value of exactly "true" stores the token and refreshes
                        // the user info; other replies are ignored.
                        if ("true".equals(success)) {
                            String data = JsonUtils.getJsonValue(response, "data");
                            String token = JsonUtils.getJsonValue(data, "token");
                            AppState.user.setToken(token);
                            AppState.refreshUserInfo(activity, activity.mainHandler);
                        }
                    } else if ("URL_GERTIME".equals(tag)) {
                        String response = ((Object[]) msg.obj)[1].toString();
                        String time = JsonUtils.getJsonValue(response, "data");
                        if (time != null) {
                            // Stores the device clock in seconds minus the returned value, so a
                            // clock at 5000 and data "200" give 4800.
                            AppState.startTime = System.currentTimeMillis() / 1000 - Long.parseLong(time);
                        }
                    } else if ("社区网站".equals(tag)) {
                        String response = ((Object[]) msg.obj)[1].toString();
                        String url = JsonUtils.getJsonValue(response, "data");
                        // A missing URL opens nothing; otherwise WebViewActivity1 is started with
                        // the URL in its "web" extra.
                        if (url != null) {
                            Intent intent = new Intent();
                            intent.setClass(this.activity, WebViewActivity1.class);
                            intent.putExtra("web", url);
                            this.activity.startActivity(intent);
                        }

                    }
                }
                break;

        }
    }
}
