/*
 * Receives the result of a retried chat server connection. It records the outcome in
 * AppState.loginSuccess, so that later taps can start a chat directly. On success it opens a
 * private conversation with the order's store, using the store's add_uid as the target id and its
 * title as the name; on failure it shows a toast.
 */
package com.belvivo.activity;

import com.belvivo.common.AppState;
import com.belvivo.common.RongConnectionListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation.ConversationType;

class OrderChatConnectCallback implements RongConnectionListener {
	final OrderContactChoiceListener owner;

	OrderChatConnectCallback(OrderContactChoiceListener owner) {
		this.owner = owner;
	}

	@Override
	public void onConnectResult(boolean success) {
		AppState.loginSuccess = success;
		if (success) {
			RongIM.getInstance().startConversation(
					this.owner.owner.activity,
					ConversationType.PRIVATE,
					this.owner.owner.activity.store.getAdd_uid().toString(),
					this.owner.owner.activity.store.getTitle()
							.toString());
		} else {
			AppState.showToast(this.owner.owner.activity.getApplicationContext(),
					"连接聊天服务器失败");
		}
	}

}
