/*
 * Callback for a chat-server reconnect started from the contact dialog. It stores the outcome in
 * AppState.loginSuccess, so later chat taps can open a conversation straight away. On success it
 * opens a private chat with the order's add_uid user, titled with the shop title. On failure it
 * shows a toast.
 */
package com.belvivo.activity;

import com.belvivo.common.AppState;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation.ConversationType;

class ContactChatConnectListener implements com.belvivo.common.RongConnectionListener {

	final ContactChoiceDialogListener choiceListener;
	
	ContactChatConnectListener(ContactChoiceDialogListener choiceListener) {
		this.choiceListener = choiceListener;
	}

	@Override
	public void onConnectResult(boolean success) {
		AppState.loginSuccess = success;
		if (success) {
			RongIM.getInstance().startConversation(choiceListener.parentListener.activity, ConversationType.PRIVATE,
					choiceListener.parentListener.activity.order.getAdd_uid().toString(), choiceListener.parentListener.activity.order.getShop_title().toString());
		} else {
			AppState.showToast(choiceListener.parentListener.activity.getApplicationContext(), "连接聊天服务器失败");
		}
	}

}
