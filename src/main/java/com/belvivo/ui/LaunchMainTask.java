/*
 * Waits the given number of milliseconds in the background, then starts MainActivity, passing the
 * activity's pendingEvent on as the "event" extra when one was set, and finishes the login
 * activity so it leaves the back stack.
 */
package com.belvivo.ui;

import android.content.Intent;
import android.os.AsyncTask;

class LaunchMainTask extends AsyncTask {
    final LogingActivity activity;

    LaunchMainTask(LogingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            Thread.sleep(Integer.parseInt(params[0].toString()));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return params[0];
    }

    @Override
    protected void onPostExecute(Object result) {
        Intent intent = new Intent();
        if (activity.pendingEvent != null) {
            intent.putExtra("event", activity.pendingEvent);
        }
        intent.setClass(activity.getApplicationContext(), MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
