/*
 * Handles the reply to the first step's verification-code request and moves the user on to the
 * second registration step, Register2Activity.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

@SuppressWarnings("rawtypes")
class Register1Handler extends Handler{
	final Register1Activity activity;
	Register1Handler(Register1Activity act){
		this.activity = act;
	}
	@Override
	public void handleMessage(Message msg) {
		// Only what 8 is handled; msg.obj is an Object[] whose element 0 is the request tag and
		// element 1 the response body text.
		switch (msg.what) {
			// 验证
			case 8:{
				// The next button is made clickable again on every reply, success or not.
				activity.nextButton.setClickable(true);
				if(VolleyRequester.parseResponse(activity.getApplicationContext(), msg)){
					String type = ((Object[])msg.obj)[0].toString();
					if("验证码".equals(type)){
						// Passes the phone text and the source marker on; request code 1 lets this
						// activity receive the second step's result.
						Intent intent=new Intent();
						intent.setClass(activity, Register2Activity.class);
						intent.putExtra("phone", activity.phoneEdit.getText().toString());//传递手机号码
						intent.putExtra("activity", activity.source);
						activity.startActivityForResult(intent, 1);
					}
				}else{
					// On a failed parse the server message, if present, is toasted, and the second
					// step is still opened with the same extras, so both outcomes of a code
					// request lead there.
					String type = ((Object[])msg.obj)[0].toString();
					String message = null;
					if("验证码".equals(type)){
						message = JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "message");
						if(message!=null){
							AppState.showToast(activity.getApplicationContext(), message);
						}
						Intent intent=new Intent();
						intent.setClass(activity, Register2Activity.class);
						intent.putExtra("phone", activity.phoneEdit.getText().toString());//传递手机号码
						intent.putExtra("activity", activity.source);
						activity.startActivityForResult(intent, 1);
					}
					
				}
				break;
			}
		}
	}
}
