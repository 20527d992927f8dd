/*
 * Handles UserSettingActivity's main-thread messages: code 8 carries request replies, code 10 the
 * "upimage" upload reply, which is shown in a dialog and followed by a user-info refresh, and code
 * 20 a Boolean that chooses between loading the avatar and a failure toast.
 */
package com.belvivo.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class UserSettingMessageHandler extends Handler {
	final UserSettingActivity activity;

	UserSettingMessageHandler(final UserSettingActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("static-access")
	public void showMessageDialog(final String msg) {
		// The builder is stored in activity.dialogBuilder, so each call replaces the one kept
		// there.
		activity.dialogBuilder = new AlertDialog.Builder(activity);
		activity.dialogBuilder.setTitle("提示");
		activity.dialogBuilder.setMessage(msg);
		activity.dialogBuilder.setNeutralButton("确定",
				new UserSettingMessageDialogListener(this)).create();
		// 显示对话框
		activity.dialogBuilder.show();
	}

	@SuppressWarnings("static-access")
	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 8:
			if (!VolleyRequester.parseResponse(
					activity.getApplicationContext(), msg)) {
				if ("out".equals(((Object[]) msg.obj)[0].toString())) {
					JsonUtils.getJsonValue(
							((Object[]) msg.obj)[1].toString(), "message");
				}
			}
			break;
		case 10:
			// Code 10 skips parseResponse and reads the "message" field straight from slot 1 of
			// msg.obj.
			if ("upimage".equals(((Object[]) msg.obj)[0].toString())) {
				final String message = JsonUtils.getJsonValue(
						((Object[]) msg.obj)[1].toString(), "message");
				Log.i("上传头像信息", message == null ? "无返回结果" : message);
				if (message != null) {
					showMessageDialog(message);
					AppState.refreshUserInfo(activity,
							activity.handler);
				}
			}
			break;
		case 20:
			// msg.obj for code 20 must be a Boolean; any other type makes the cast throw.
			if ((Boolean) msg.obj) {
				activity.loadAvatar();
			} else {
				AppState.showToast(activity.getApplicationContext(), "获取用户信息失败");
			}
			break;
		}
	}
}
