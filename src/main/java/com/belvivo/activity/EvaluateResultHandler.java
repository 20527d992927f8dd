/*
 * Handles the reply to an evaluation submit on the UI thread. A URL_FLAG_EVALUATION reply marks
 * the activity as evaluated, sets the order's appraised flag to 1 and returns RESULT_OK with event
 * set to finish before closing. Any other flag that passes parseResponse shows a failure toast
 * instead.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;

class EvaluateResultHandler extends Handler {

	final EvaluateActivity activity;
	
	EvaluateResultHandler(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 8:
			if (VolleyRequester.parseResponse(activity.getApplicationContext(), msg)) {
				String requestFlag = ((Object[]) msg.obj)[0].toString();
				if ("URL_FLAG_EVALUATION".equals(requestFlag)) {
					activity.evaluated = true;
					activity.order.setAppraised("1");
					AppState.showToast(activity.getApplicationContext(), "评论成功");
					Intent intent = new Intent();
					intent.putExtra("event", "finish");
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				} else {
					AppState.showToast(activity.getApplicationContext(), "评论失败");
				}
			}
			break;
		default:
			break;
		}
	}

}
