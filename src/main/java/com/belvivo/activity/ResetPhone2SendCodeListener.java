/*
 * Send-code button of ResetPhone2Activity: a number matching AppState.phonePattern is stored as
 * newPhone, a verify code is requested for it and the activity's countdown starts; any other
 * number gets a dialog instead.
 */
package com.belvivo.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;

class ResetPhone2SendCodeListener implements View.OnClickListener{
	final ResetPhone2Activity activity;
	ResetPhone2SendCodeListener(ResetPhone2Activity act){
		this.activity = act;
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		if(AppState.phonePattern.matcher(activity.newPhoneEdit.getText().toString()).matches()){//号码格式判断
			// Stored before the request, so the activity afterwards works with the number the code
			// went to.
			activity.newPhone = activity.newPhoneEdit.getText().toString();
			new VolleyRequester().sendGetRequest(activity, new Handler(), "https://api.shop.example/apimber.php?s=/User/getVerifyCode/mobile/"+activity.newPhone, "验证码");
			activity.startCountdown();
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示");
			builder.setMessage("手机号码格式不正确");
			builder.setNeutralButton("确定", null);
			builder.create().show();
		}
		
	}
}
