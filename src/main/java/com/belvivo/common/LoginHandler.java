/*
 * Handles the response to refreshUserInfo's request on the thread that owns this handler. It
 * merges the returned user into AppState, saves it, then runs LoginTask. It always answers
 * resultHandler with a what-20 message whose obj is true on success and false on failure.
 */
package com.belvivo.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.User;

/**
 * 自动登录Handler
 */
class LoginHandler extends Handler{

    private final Activity activity;
    private final Handler resultHandler;

    LoginHandler(Activity activity,Handler handler) {
        this.activity = activity;
        this.resultHandler = handler;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void handleMessage(Message msg) {
        // Only what 8 is handled; other messages are ignored.
        switch (msg.what) {
            case 8:
                Message resultMsg = new Message();
                resultMsg.what = 20;
                if (VolleyRequester.parseResponse(activity, msg)) {
                    //user
                        if ("user".equals(((Object[]) msg.obj)[0].toString())) {

                            String data = JsonUtils.getJsonValue(((Object[]) msg.obj)[1].toString(), "data");
                            if (data != null) {
                                // The parsed server user replaces the whole object, so the token,
                                // password, strength and uid are kept from the current user and
                                // set back afterwards.
                                String token = AppState.user.getToken();
                                String pwd = AppState.user.getPassword();
                                String strength = AppState.user.getPasswordstrength();
                                String uid = AppState.user.getUid();
                                AppState.user = JSON.parseObject(data, User.class);
                                AppState.user.setToken(token);
                                AppState.user.setPassword(pwd);
                                AppState.user.setPasswordstrength(strength);
                                // Makes the photo path absolute by prefixing the server base.
                                AppState.user.setPhoto("http://api.shop.example/" + AppState.user.getPhoto());
                                AppState.user.setUid(uid);
                                AppState.user.islogin = "1";
                                AppState.saveUser(activity);
                                resultMsg.obj = true;

                                // Calling run() directly executes LoginTask on this thread before
                                // the result message is sent.
                                new Thread(new LoginTask(this,activity)).run();
                            } else {
                                AppState.user.islogin = "0";
                                resultMsg.obj = false;
                            }
                        }
                } else {
                    AppState.user.islogin = "0";
                    resultMsg.obj = false;
                }
                resultHandler.sendMessage(resultMsg);
                break;
            default:
                break;
        }
    }
}
