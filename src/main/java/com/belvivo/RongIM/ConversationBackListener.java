/*
 * Closes the conversation screen by finishing its activity when the action bar back button is
 * clicked.
 */
package com.belvivo.RongIM;

import android.view.View;

class ConversationBackListener implements View.OnClickListener{
	final ConversationStaticActivity activity;
	
	ConversationBackListener(ConversationStaticActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
