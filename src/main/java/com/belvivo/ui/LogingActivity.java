/*
 * Launch step before the home screen: onCreate loads the saved user into AppState and keeps any
 * "event" extra, then takes one of two delayed paths. With the network up or AppState.isLoggedIn()
 * true, it tries an auto-login after 100 ms; otherwise it goes straight to MainActivity after 1200
 * ms. Both paths end in LaunchMainTask, which forwards pendingEvent.
 */
package com.belvivo.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.belvivo.base.ManagedActivity;
import com.belvivo.common.AppState;
import com.belvivo.common.NetworkChecker;
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

public class LogingActivity extends ManagedActivity {
    String pendingEvent = null;
    /**
     * Static, so it stays set for the life of the process; once true, AutoLoginTask skips the
     * login request.
     */
    public static boolean loginAttempted = false;

    @SuppressLint("HandlerLeak")
    Handler messageHandler = new LogingHandler(this);

    private void checkLoginThenNavigate() {
        NetworkChecker networkChecker = new NetworkChecker(getApplicationContext(), messageHandler);

        if (networkChecker.isNetworkAvailable() || AppState.isLoggedIn()) {
            new AutoLoginTask(this).execute("100");
        } else {
            new LaunchMainTask(this).execute("1200");
        }
    }

    private void initJPush() {
        JPushInterface.init(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loging);
        new StatusBarTinter(this, R.color.yujingtouming);

        // Must come before checkLoginThenNavigate, because AutoLoginTask reads AppState.user.
        AppState.user = AppState.loadUser(getApplicationContext());
        pendingEvent = getIntent().getStringExtra("event");

        initJPush();

        checkLoginThenNavigate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }
}
