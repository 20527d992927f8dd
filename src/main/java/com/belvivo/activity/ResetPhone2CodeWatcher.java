/*
 * Watches the code field of the second phone-reset screen and enables next only when both inputs
 * look complete.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.almeren.user.R;

class ResetPhone2CodeWatcher implements TextWatcher{
	final ResetPhone2Activity activity;
	ResetPhone2CodeWatcher(ResetPhone2Activity act){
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
		// Requires exactly 6 code characters and an 11-character new phone.
		// ResetPhone2PhoneWatcher checks the mirror condition, so editing either field
		// re-evaluates the button.
		if(6 == s.length()&&activity.newPhoneEdit.getText().toString().length()==11){
			activity.nextButton.setBackground(activity.getResources().getDrawable(R.drawable.orangebtn_clickable));
			activity.nextButton.setClickable(true);
		}else{
			activity.nextButton.setBackground(activity.getResources().getDrawable(R.drawable.graybtn));
			activity.nextButton.setClickable(false);
		}
	}
	
}
