/*
 * Receives the result of the chat server connection started by ChatClickListener. On success it
 * opens the private chat for the store at the saved row position; on failure it shows a toast.
 */
package com.belvivo.adapter;

import com.belvivo.bean.Supermarket;
import com.belvivo.common.AppState;
import com.belvivo.common.RongConnectionListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation.ConversationType;

class ChatLoginCallback implements RongConnectionListener {
    private final int position;
    final ChatClickListener outer;
    
    ChatLoginCallback(ChatClickListener outer, int pos) {
        this.outer = outer;
        position = pos;
    }

	@Override
	public void onConnectResult(boolean connectSuccess) {
        // Storing the result first means the next chat tap goes straight to the conversation if
        // this connection succeeded.
        AppState.loginSuccess = connectSuccess;
        if(connectSuccess){
            Supermarket supermarket = (Supermarket) outer.adapter.supermarkets.get(position);
            RongIM.getInstance().startConversation(outer.adapter.context, ConversationType.PRIVATE, supermarket.getAdd_uid().toString(), supermarket.getTitle().toString());
        }else{
            AppState.showToast(outer.adapter.context, "连接聊天服务器失败");
        }
	}
	
}
