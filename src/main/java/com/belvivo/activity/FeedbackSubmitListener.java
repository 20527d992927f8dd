/*
 * Click handler for the feedback submit control. Empty text only shows a toast. Otherwise a
 * confirmation dialog opens; its confirm button hands off to FeedbackConfirmListener, and cancel
 * just closes the dialog.
 */
package com.belvivo.activity;

import android.app.AlertDialog;
import android.view.View;

import com.belvivo.common.AppState;

class FeedbackSubmitListener implements View.OnClickListener {
	final FeedbackActivity activity;
	FeedbackSubmitListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// isEmpty does not trim, so text made only of spaces passes this check and is submitted.
		if (activity.feedbackEditText.getText().toString().isEmpty()) {
			AppState.showToast(activity.getApplicationContext(), "您还没有输入内容");
		} else {
			new AlertDialog.Builder(activity).setTitle("提示")
			.setMessage("确认提交反馈信息？").setNeutralButton("确定", new FeedbackConfirmListener(this))
			.setNegativeButton("取消", null).create().show();
		}
	}
}
