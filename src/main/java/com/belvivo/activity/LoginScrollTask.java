/*
 * Timer task that posts a scroll to the bottom of the login ScrollView onto the UI thread, since
 * it runs on the timer thread, then cancels the activity's timer.
 */
package com.belvivo.activity;

import android.widget.ScrollView;

import java.util.TimerTask;

class LoginScrollTask extends TimerTask{
	final LoginHandler owner;
	
	LoginScrollTask(LoginHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void run(){
		this.owner.activity.rootScroll.post(() -> this.owner.activity.rootScroll.fullScroll(ScrollView.FOCUS_DOWN));
        this.owner.activity.timer.cancel();
	}
}
