/*
 * Handler that shows a toast saying the chat server connection failed; ConversationLoadCallback
 * sends it an empty message when connecting fails, and the message content is ignored.
 */
package com.belvivo.fragment;

import android.os.Handler;
import android.os.Message;

import com.belvivo.common.AppState;

/**
 *	描述：消息fragment中链接消息服务器失败异常处理
 **/
class ConnectionErrorHandler extends Handler {
	final ConversationFragment conversationFragment;

	ConnectionErrorHandler(ConversationFragment fragment) {
		this.conversationFragment = fragment;
	}
	
	@Override
    public void handleMessage(Message msg) {
		AppState.showToast(conversationFragment.getActivity(), "聊天服务器连接失败");
	}
}
