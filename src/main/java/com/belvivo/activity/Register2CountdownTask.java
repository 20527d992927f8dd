/*
 * Timer tick for the resend countdown: it decrements the activity's shared countdown and asks its
 * handler to redraw the resend button.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

class Register2CountdownTask extends TimerTask{
	final Register2Activity activity;
	private final Timer timer;
	Register2CountdownTask(Register2Activity act, Timer timer){
		this.activity = act;
		this.timer = timer;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void run() {
		activity.countdown--;
		// Going below zero resets the count to 60 and cancels the timer, and Register2Handler
		// treats 60 as the idle state. For example, 0 becomes -1 and then 60.
		if(activity.countdown<0){
			activity.countdown = 60;
			timer.cancel();
		}
		// Posting a message instead of touching views keeps UI work off the Timer's background
		// thread.
		Message message = new Message();
		message.what = 0;
		activity.handler.sendMessage(message);
		
	}
}
