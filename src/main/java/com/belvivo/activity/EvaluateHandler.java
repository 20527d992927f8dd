/*
 * Handles server replies (code 8) for EvaluateCarWashActivity. A successful "URL_FLAG_EVALUATION"
 * reply closes the screen with RESULT_OK and event "finish". A "GET_CARSERVICEFEE" reply fills the
 * explanation text with the fee description. The submit button is re-enabled on every reply,
 * before parseResponse decides whether the reply succeeded.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.CarServiceFee;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

class EvaluateHandler extends Handler {
	final EvaluateCarWashActivity activity;
	EvaluateHandler(EvaluateCarWashActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The button is looked up for every message, including codes other than 8, so the view
		// must exist whenever a message arrives.
		Button submitButton = (Button) activity.findViewById(R.id.evaluate_button_issue);
		switch (msg.what) {
		// server reply: obj is {request flag, response body}
		case 8:
			submitButton.setClickable(true);
			if (VolleyRequester.parseResponse(activity.getApplicationContext(), msg)) {
				String flag = ((Object[]) msg.obj)[0].toString();
				if ("URL_FLAG_EVALUATION".equals(flag)) {
					// The evaluated flag is set before finish, so the activity's state records the
					// successful post.
					activity.evaluated = true;
					Toast.makeText(activity.getApplicationContext(), "评论成功", Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.putExtra("event", "finish");
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				} 
				if ("GET_CARSERVICEFEE".equals(flag)) {
					String str = JsonUtils.getJsonValue(((Object[]) msg.obj)[1].toString(), "data");
					if(str != null){
						// serviceFee is static, so the parsed fee is shared across instances of
						// the activity and kept until the next fee reply replaces it.
						EvaluateCarWashActivity.serviceFee = JSON.parseObject(str, CarServiceFee.class);
						activity.explainTextView.setText(EvaluateCarWashActivity.serviceFee.getPriceDescription());
					}					
				}
			} 
			break;
		default:
			break;
		}

	}
}
