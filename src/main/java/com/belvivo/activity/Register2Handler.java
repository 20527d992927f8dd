/*
 * Serves two message kinds for the second registration step: countdown ticks from
 * Register2CountdownTask (what 0) and the verify reply (what 8). Ticks redraw the resend button
 * from the shared countdown value. A successful verify opens Register3Activity with the data
 * needed to set a password.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

@SuppressWarnings("rawtypes")
class Register2Handler extends Handler{
	final Register2Activity activity;
	Register2Handler(Register2Activity act){
		this.activity = act;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:{//计时器
				// The count text is set first and then replaced when countdown is 60, the value
				// Register2CountdownTask writes back after the timer stops.
				activity.timeButton.setText(String.valueOf(activity.countdown)+"秒重新发送");
				if(activity.countdown == 60){
					activity.timeButton.setText("点击从新发送");
					activity.timeButton.setClickable(true);
					activity.timeButton.setBackground(activity.getResources().getDrawable(R.drawable.orangebtn_clickable));
				}else{
					// While counting, the button uses a bordered style and cannot be clicked, so a
					// second countdown cannot be started from it.
					activity.timeButton.setBackground(activity.getResources().getDrawable(R.drawable.borderorang));
					activity.timeButton.setClickable(false);
				}
				break;
			}
			case 8:{//验证
				Button nextButton = (Button)activity.findViewById(R.id.register2_button_next);
				nextButton.setClickable(true);
				// msg.obj is an Object[]: element 0 is the request tag, element 1 the response
				// body text.
				if(VolleyRequester.parseResponse(activity.getApplicationContext(), msg)){
					String type = ((Object[])msg.obj)[0].toString();
					if("验证".equals(type)){
						// randVal sits inside the data object, so the body is parsed twice: first
						// for data, then for randVal within it.
						String randVal = JsonUtils.getJsonValue(JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "data"), "randVal");
						Intent intent = new Intent();
						intent.setClass(activity, Register3Activity.class);
						intent.putExtra("phone", activity.phone);//传递手机号码

						intent.putExtra("randVal", randVal);//传递randVal值
						intent.putExtra("code", activity.codeEdit.getText().toString());
						intent.putExtra("activity", activity.source);
						activity.startActivityForResult(intent, 1);
					}
				}else{
					String type = ((Object[])msg.obj)[0].toString();
					String message = null;
					// A failed verify only shows the server message; the user stays on this step.
					if("验证".equals(type)){
						message = JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "message");
						if(message!=null){
							AppState.showToast(activity.getApplicationContext(), message);
						}
						
					}
					
				}
				break;
			}
		}
	}
}
