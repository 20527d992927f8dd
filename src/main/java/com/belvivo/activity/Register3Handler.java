/*
 * Handles the server replies to the third step's password requests, either finishing the screen
 * through a dialog or toasting the server message.
 */
package com.belvivo.activity;

import android.os.Handler;
import android.os.Message;

import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;

class Register3Handler extends Handler{
	final Register3Activity activity;
	Register3Handler(Register3Activity act){
		this.activity = act;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// msg.obj is an Object[] of request tag and response body text.
			case 8:{
				// The finish button is made clickable again on every reply.
				activity.finishButton.setClickable(true);
					String type = ((Object[])msg.obj)[0].toString();
					String message = null;
					// Only a success closes the screen through the dialog; a refusal shows its message.
					boolean success = "true".equals(JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "success"));
					// The pass and 改密 tags are treated alike: a success message opens the dialog,
					// whose button finishes the screen, and a failure message is toasted so the
					// user can retry.
					if("pass".equals(type)){
						message = JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "message");
						if(message!=null && success){
							activity.showDialog(message);
						}else if(message!=null){
							AppState.showToast(activity.getApplicationContext(), message);
						}
					}else if("改密".equals(type)){//修改密码
						message = JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(),"message");
						if(message!=null && success){
							activity.showDialog(message);
						}else if(message!=null){
							AppState.showToast(activity.getApplicationContext(), message);
						}
					}else if ("验证".equals(type)){
						message = JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "message");
						if(message!=null){
							AppState.showToast(activity.getApplicationContext(), message);
						}
					}
			}
		}
	}
}
