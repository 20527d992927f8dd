/*
 * Finishes the conversation list activity when the back button in its action bar is clicked.
 */
package com.belvivo.RongIM;

import android.view.View;

class ConversationListBackListener implements View.OnClickListener{
	final ConversationListStaticActivity activity;

	ConversationListBackListener(ConversationListStaticActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
