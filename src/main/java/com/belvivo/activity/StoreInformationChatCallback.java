/*
 * Handles the chat-server connect result for the store page: on success it opens a private
 * conversation with the store's add_uid as target and its title as the name, otherwise it shows a
 * connection-failed toast.
 */
package com.belvivo.activity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import com.belvivo.common.AppState;
import com.belvivo.common.RongConnectionListener;

class StoreInformationChatCallback implements RongConnectionListener {
	final StoreInformationActivity activity;

	StoreInformationChatCallback(final StoreInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnectResult(final boolean isSuccess) {
		// The result is recorded in AppState.loginSuccess before branching, failures included.
		AppState.loginSuccess = isSuccess;
		if (isSuccess) {
			RongIM.getInstance().startConversation(
					activity,
					Conversation.ConversationType.PRIVATE,
					activity.store.getAdd_uid().toString(),
					activity.store.getTitle().toString());
		} else {
			AppState.showToast(activity.getApplicationContext(), "连接聊天服务器失败");
		}

	}
}
