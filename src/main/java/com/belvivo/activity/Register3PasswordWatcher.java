/*
 * Watches the password field of the third step. It enables the finish button only for lengths in
 * range and, within that range, shows a strength label from AppState.passwordStrength.
 */
package com.belvivo.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.belvivo.common.AppState;
import com.almeren.user.R;

class Register3PasswordWatcher implements TextWatcher{
	final Register3Activity activity;
	Register3PasswordWatcher(Register3Activity act){
		this.activity = act;
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count){ 

		// Worked bounds: 5 characters stays gray, 6 through 15 enable the button, and 16 turns it
		// gray again.
		if((5 < s.length()) && (16 > s.length())){
			activity.finishButton.setBackground(activity.getResources().getDrawable(R.drawable.orangebtn_clickable));
			activity.finishButton.setClickable(true);
			/*密码安全性判定，必须大于5且小于16才能判定安全性*/
			String strength = AppState.passwordStrength(s.toString());
			// The labels are tried weak, then medium, then strong; if the strength text matches
			// none, the safety button keeps its previous label.
			if("弱".contains(strength)){
				activity.safetyButton.setText("弱");
				activity.safetyButton.setBackground(activity.getResources().getDrawable(R.drawable.passwordl));
			}else if("中".contains(strength)){
				activity.safetyButton.setText("中");
				activity.safetyButton.setBackground(activity.getResources().getDrawable(R.drawable.passwordcenter));
			}else if("强".contains(strength)){
				activity.safetyButton.setText("强");
				activity.safetyButton.setBackground(activity.getResources().getDrawable(R.drawable.passwordh));
			}
		}else{
			activity.finishButton.setBackground(activity.getResources().getDrawable(R.drawable.graybtn));
			activity.finishButton.setClickable(false);
		}
	}
}
