/*
 * Resend button handler: it restarts the countdown before asking the server for a new code for
 * activity.phone.
 */
package com.belvivo.activity;

import android.os.Handler;
import android.view.View;

import com.belvivo.common.VolleyRequester;

class Register2ResendListener implements View.OnClickListener{
	final Register2Activity activity;
	Register2ResendListener(Register2Activity act){
		this.activity = act;
	}
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void onClick(View v) {
		activity.startCountdown();
		VolleyRequester requester = new VolleyRequester();
		// The phone number is appended to the request path; the reply goes to a new plain Handler
		// rather than the activity's handler.
		requester.sendGetRequest(activity, new Handler(), "http://api.shop.example/apimber.php?s=/User/getVerifyCode/mobile/"+activity.phone, "验证码");
	}
}
