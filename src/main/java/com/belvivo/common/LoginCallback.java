/*
 * Stores the connection result reported to this listener in AppState.loginSuccess.
 */
package com.belvivo.common;

class LoginCallback implements RongConnectionListener {
    final LoginTask task;

    LoginCallback(LoginTask loginTask) {
        task = loginTask;
    }

    @Override
    public void onConnectResult(boolean success) {
        AppState.loginSuccess = success;
    }
}
