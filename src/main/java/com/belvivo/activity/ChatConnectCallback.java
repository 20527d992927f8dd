/*
 * Receives the outcome of a chat server connection started from the contact menu. It stores the
 * outcome in AppState.loginSuccess, then either opens a private conversation with the order's
 * worker or shows a toast on failure.
 */
package com.belvivo.activity;

import com.belvivo.common.AppState;
import com.belvivo.common.RongConnectionListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class ChatConnectCallback implements RongConnectionListener {

		final ContactTypeClickListener parent;

		ChatConnectCallback(ContactTypeClickListener parent)
		{
			this.parent = parent;
		}

		@Override
		public void onConnectResult(boolean success) {
			AppState.loginSuccess =success;
			if (success)
	      	 {
				     // parent.parent reaches the detail activity through ContactTypeClickListener
				     // and then ContactDialogListener. The worker id is the conversation target
				     // and the worker name is its title.
				     RongIM.getInstance().startConversation(parent.parent.activity, Conversation.ConversationType.PRIVATE, parent.parent.activity.order.getWorker_id().toString(),parent.parent.activity.order.getWorker_name().toString().length()>0 ? parent.parent.activity.order.getWorker_name().toString() : "");
	      	 }
	      	 else
	      	 {
	      		AppState.showToast(this.parent.parent.activity.getApplicationContext(), "连接聊天服务器失败");
	      	 }
		}

	}
