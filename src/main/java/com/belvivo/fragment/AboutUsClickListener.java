/*
 * Click handler on the user-center fragment that opens the about screen, started for a result with
 * request code 1 from the fragment.
 */
package com.belvivo.fragment;

import android.content.Intent;
import android.view.View;

import com.belvivo.activity.AboutUsActivity;

/**
 *	描述：关于APP
 **/
class AboutUsClickListener implements View.OnClickListener {
	final UserCenterFragment userFragment;
	
	AboutUsClickListener(UserCenterFragment fragment) {
		this.userFragment = fragment;
	}
	
	@Override
    public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.userFragment.context, AboutUsActivity.class);
		// Tags the request with the calling fragment's name.
		intent.putExtra("activity", "Index_Fragment4");
		this.userFragment.startActivityForResult(intent, 1);
    }
    
}
