/*
 * Watches the code field on the first phone-reset screen. It toasts the not-yet-available notice
 * and gates the next button on the code's length.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.belvivo.common.AppState;
import com.almeren.user.R;

class ResetPhone1CodeWatcher implements TextWatcher{
	final ResetPhone1Activity activity;
	ResetPhone1CodeWatcher(ResetPhone1Activity act){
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
		// The notice is shown on every text change, including deletions.
		AppState.showToast(activity.getApplicationContext(), "尚未开发此功能");
		// Exactly six characters enable the button; any other length, including empty, grays it
		// out.
		if(6 == s.length()){
			activity.nextButton.setBackground(activity.getResources().getDrawable(R.drawable.orangebtn_clickable));
			activity.nextButton.setClickable(true);
			
		}else{
			activity.nextButton.setBackground(activity.getResources().getDrawable(R.drawable.graybtn));
			activity.nextButton.setClickable(false);
		}
	}
}
