/*
 * Waits a given number of milliseconds off the main thread, then back on the main thread picks one
 * of two paths. If a login was already attempted or no stored user, mobile number or password
 * exists, it starts the home screen through LaunchMainTask after 1000 ms. Otherwise it posts a
 * login request whose reply reaches the activity's handler under the tag "login".
 */
package com.belvivo.ui;

import android.os.AsyncTask;

import com.belvivo.common.AppState;
import com.belvivo.common.RandomStringUtil;
import com.belvivo.common.VolleyRequester;

import java.util.HashMap;

class AutoLoginTask extends AsyncTask {
    final LogingActivity activity;

    AutoLoginTask(LogingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // params[0] must parse as a decimal int, so "100" sleeps 100 ms; an interrupt only
            // ends the wait early.
            Thread.sleep(Integer.parseInt(params[0].toString()));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return params[0];
    }

    @Override
    protected void onPostExecute(Object result) {
        if (LogingActivity.loginAttempted
                || AppState.user == null
                || AppState.user.getMobile() == null
                || AppState.user.getPassword() == null) {
            new LaunchMainTask(activity).execute("1000");
        } else {
            HashMap params = new HashMap<>();
            params.put("username", AppState.user.getMobile().toString());
            params.put("password", AppState.user.getPassword());
            params.put("random", RandomStringUtil.generateRandomString(16));
            params.put("registrationId", AppState.registrationId);

            new VolleyRequester().sendPostRequest(activity, activity.messageHandler,
                    "https://api.community.example/apimber.php?s=User/login/", "login", params);
        }
    }
}
