/*
 * Redraws the resend button of the first phone-reset screen for each countdown tick; it ignores
 * other message kinds.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.almeren.user.R;

class ResetPhone1Handler extends Handler{
	final ResetPhone1Activity activity;
	ResetPhone1Handler(ResetPhone1Activity act){
		this.activity = act;
	}
	@SuppressLint("NewApi")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:{//计时器
			activity.timeButton.setText(String.valueOf(activity.countdown)+"秒重新发送");
			// 60 marks the stopped countdown: the text switches to the resend prompt and the
			// button becomes clickable and orange.
			if(activity.countdown == 60){
				activity.timeButton.setText("点击重新发送");
				activity.timeButton.setClickable(true);
				activity.timeButton.setBackground(activity.getResources().getDrawable(R.drawable.orangebtn_clickable));
			}else{
				// While counting the button is gray and unclickable, unlike the bordered style on
				// the registration screen.
				activity.timeButton.setBackground(activity.getResources().getDrawable(R.drawable.graybtn));
				activity.timeButton.setClickable(false);
			}
			break;
		}	
		}
	}
}
