/*
 * Watches the new-phone field of the second reset screen and gates the next button on both fields.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.almeren.user.R;

class ResetPhone2PhoneWatcher implements TextWatcher{
	final ResetPhone2Activity activity;
	ResetPhone2PhoneWatcher(ResetPhone2Activity act){
		this.activity = act;
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@SuppressLint("NewApi")
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Needs exactly 11 phone characters and a 6-character code; for example, a 10-digit number
		// with a full code stays gray. The rule mirrors ResetPhone2CodeWatcher.
		if(11 == s.length()&&activity.verifyEdit.getText().toString().length()==6){
			activity.nextButton.setBackground(activity.getResources().getDrawable(R.drawable.orangebtn_clickable));
			activity.nextButton.setClickable(true);
		}else{
			activity.nextButton.setBackground(activity.getResources().getDrawable(R.drawable.graybtn));
			activity.nextButton.setClickable(false);
		}
		
	}
}
