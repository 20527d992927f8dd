/*
 * Watches the phone field of the first registration step and keeps its next button enabled only
 * while the input is usable.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.belvivo.common.AppState;
import com.almeren.user.R;

class Register1PhoneWatcher implements TextWatcher{
	final Register1Activity activity;
	Register1PhoneWatcher(Register1Activity act){
		this.activity = act;
	}
	@SuppressLint("NewApi")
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
		// Tests the new text s rather than reading the field back. It must match
		// AppState.phonePattern in full and the protocol box must be ticked, the same rule as
		// Register1ButtonStateListener. A ticked box with a non-matching number leaves the button
		// gray and unclickable.
		if(AppState.phonePattern.matcher(s).matches()
				&& activity.protocolCheck.isChecked()){
			activity.nextButton.setBackground(activity.getResources().getDrawable(R.drawable.orangebtn_clickable));
			activity.nextButton.setClickable(true);
		}else{
			activity.nextButton.setBackground(activity.getResources().getDrawable(R.drawable.graybtn));
			activity.nextButton.setClickable(false);
		}
	}
	
}
