/*
 * Waits 10 ms on a background thread, then on the UI thread sends one automatic login request
 * built from the stored user's mobile and password, a 16-character random string and the push
 * registration ID.
 */
package com.belvivo.ui;

import android.os.AsyncTask;

import com.belvivo.common.AppState;
import com.belvivo.common.RandomStringUtil;
import com.belvivo.common.VolleyRequester;

import java.util.HashMap;

/**
 * 异步回调
 */

class LoginAsyncTask extends AsyncTask {
    final MainActivity activity;
    LoginAsyncTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return objects[0];
    }

    @Override
    protected void onPostExecute(Object o) {
        // The request is sent only when no login has been attempted in LogingActivity, this is
        // still the first run, and a user with mobile and password is stored.
        if (!LogingActivity.loginAttempted && MainActivity.firstRun && AppState.user != null &&
                AppState.user.getMobile() != null && AppState.user.getPassword() != null) {
            HashMap<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("username", AppState.user.getMobile().toString());
            parameters.put("password", AppState.user.getPassword());
            parameters.put("random", RandomStringUtil.generateRandomString(16));
            parameters.put("registrationId", AppState.registrationId);
            // The reply reaches mainHandler tagged "login", where MessageHandler stores the
            // returned token.
            new VolleyRequester().sendPostRequest(this.activity, this.activity.mainHandler, "https://api.community.example/apimber.php?s=User/login/", "login", parameters);
            // Cleared after sending so later runs of this task send nothing.
            MainActivity.firstRun = false;
        }
    }
}
