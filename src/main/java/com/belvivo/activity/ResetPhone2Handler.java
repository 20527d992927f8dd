/*
 * Serves countdown ticks (what 0) and the phone-change reply (what 8) for the second phone-reset
 * screen.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.almeren.user.R;

@SuppressWarnings("rawtypes")
class ResetPhone2Handler extends Handler{
	final ResetPhone2Activity activity;
	ResetPhone2Handler(ResetPhone2Activity act){
		this.activity = act;
	}
	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:{//计时器
			activity.timeButton.setText(String.valueOf(activity.countdown)+"秒重新发送");
			if(activity.countdown == 60){
				activity.timeButton.setText("点击重新发送");
				activity.timeButton.setClickable(true);
				activity.timeButton.setBackground(activity.getResources().getDrawable(R.drawable.orangebtn_clickable));
			}else{
				activity.timeButton.setBackground(activity.getResources().getDrawable(R.drawable.graybtn));
				activity.timeButton.setClickable(false);
			}
			break;
		}
		// msg.obj is an Object[] of request tag and response body; only the change tag is acted
		// on.
		case 8 :{
			String type = ((Object[])msg.obj)[0].toString();
			String message ;	
			if("change".equals(type)){
				message = ((Object[])msg.obj)[1].toString();//响应的json
				// The raw response body is toasted before parsing, so a failed change shows two
				// toasts: the body, then its message.
				AppState.showToast(activity.getApplicationContext(), message);
				message = JsonUtils.getJsonValue(message, "message");
				// Only a success value of exactly true opens the dialog whose button finishes the
				// screen.
				if(message!= null && "true".equals(JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "success"))) activity.showDialog(message);
				else if(message!= null) AppState.showToast(activity.getApplicationContext(), message);
			}
			break;
		}	
		}
	}
}
