/*
 * Drives the login screen's message flow. Code 0 schedules a scroll to the bottom after 500 ms.
 * Code 8 with the "login" flag shows the server message; on success it stores the token, uid,
 * encrypted password and password strength on AppState.user, then asks AppState.refreshUserInfo to
 * load the profile. Code 20 carries a Boolean: true resets the shared chat and order state and
 * finishes the screen with RESULT_OK, while false only shows a toast and keeps the user on the
 * login screen.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belvivo.fragment.ConversationFragment;
import com.belvivo.fragment.OrderListFragment;
import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.PasswordEncryptor;

import java.util.Timer;

class LoginHandler extends Handler {
	final LoginAndRegisterActivity activity;
	LoginHandler(LoginAndRegisterActivity activity) {
		this.activity = activity;
	}
	
	@SuppressLint("HandlerLeak")
	@Override
	public void handleMessage(Message msg) {
		// Every message re-enables the login button, including the scroll message, so any reply
		// unlocks another attempt.
		this.activity.loginButton.setClickable(true);	
		switch (msg.what) {
		case 0:
			// Each code 0 creates a fresh Timer; LoginScrollTask cancels it after its one run.
			this.activity.timer = new Timer();  
	        this.activity.timer.schedule(new LoginScrollTask(this), 500);
			break;
		// server reply: obj is {request flag, response body}
		case 8:
			if ("login".equals(((Object[]) msg.obj)[0].toString())) {
				String response = ((Object[]) msg.obj)[1].toString();
				String message = JsonUtils.getJsonValue(response, "message");
				if (message != null) {
					AppState.showToast(this.activity.getApplicationContext(), message);
				}
				// Only the string "true" counts as success; token and uid are read from the nested
				// "data" object of the same response.
				if ("true".equals(JsonUtils.getJsonValue(response, "success"))) {
					AppState.user.setToken(JsonUtils.getJsonValue(
							JsonUtils.getJsonValue(response, "data"), "token"));
					AppState.user.setUid(JsonUtils.getJsonValue(
							JsonUtils.getJsonValue(response, "data"), "uid"));
					// The stored password is the encrypted form of the password typed in the
					// activity, not the raw text.
					String encryptedPassword = PasswordEncryptor.encrypt(this.activity.password);
					AppState.user.setPassword(encryptedPassword);
					AppState.user.setPasswordstrength(this.activity.passwordStrength);
					// The activity's handler is passed on so that the profile-loading result can
					// be delivered back to it.
					AppState.refreshUserInfo(this.activity, this.activity.handler);
				}
			}
			break;
		// result of loading the user's info after login
		case 20:
			// obj must be a Boolean here; a null obj would throw when unboxed.
			boolean isSuccess = (Boolean) msg.obj;
			if (isSuccess) {
				// Drops the cached conversation list fragment, marks the chat connection as not
				// yet established and turns on order list auto-loading.
				ConversationFragment.conversationListFragment = null;
				AppState.loginSuccess = false;
				OrderListFragment.autoLoad = true;
				AppState.showToast(this.activity.getApplicationContext(), "登陆成功");
				Intent intent = new Intent();
				intent.putExtra("login", "loginfinish");
				this.activity.setResult(Activity.RESULT_OK, intent);	
				LoginAndRegisterActivity.isFromLogin = true;
				// The username is saved as typed, just before the screen finishes.
				AppState.saveOldAccount(this.activity.getApplicationContext(), this.activity.usernameEdit.getText().toString());
				this.activity.finish();
			} else {
				AppState.showToast(this.activity.getApplicationContext(), "获取用户信息失败");
			}
			break;
		default:
			break;
		}

	}
}
