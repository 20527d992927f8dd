/*
 * Re-checks on each click whether the first registration step may go ahead, then styles and
 * enables its next button to match.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.belvivo.common.AppState;
import com.almeren.user.R;

class Register1ButtonStateListener implements View.OnClickListener{
	final Register1Activity activity;
	Register1ButtonStateListener(Register1Activity act){
		this.activity = act;
	}
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
	
		// Both conditions must hold: the whole phone text must match AppState.phonePattern and the
		// protocol box must be ticked. Register1PhoneWatcher applies the same rule while typing,
		// so the two must change together.
		if(AppState.phonePattern.matcher(activity.phoneEdit.getText().toString()).matches()
				&& activity.protocolCheck.isChecked()){
			activity.nextButton.setBackground(activity.getResources().getDrawable(R.drawable.orangebtn_clickable));
			activity.nextButton.setClickable(true);
		}else{
			activity.nextButton.setBackground(activity.getResources().getDrawable(R.drawable.graybtn));
			activity.nextButton.setClickable(false);
		}
	}
}
