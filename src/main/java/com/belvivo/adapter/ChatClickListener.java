/*
 * Handles a tap on a store row's chat button by opening a private chat with the store, using its
 * add_uid as the target id and its title as the display name. The chat opens only when the user is
 * logged in and the chat connection has succeeded. If logged in but not connected, it shows a
 * retry toast and hands a new RongCloudManager a ChatLoginCallback that finishes the same step
 * later.
 */
package com.belvivo.adapter;

import android.view.View;

import com.belvivo.bean.Supermarket;
import com.belvivo.common.AppState;
import com.belvivo.common.RongCloudManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation.ConversationType;

class ChatClickListener implements View.OnClickListener {
    private final int position;
    final SupermarketAdapter adapter;
    
    ChatClickListener(SupermarketAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

	@Override
	public void onClick(View v) {
        if(AppState.isLoggedIn()){
            // loginSuccess holds the last chat connection result that ChatLoginCallback writes; it
            // is separate from the app login checked above.
            if( AppState.loginSuccess){
                Supermarket supermarket = (Supermarket) adapter.supermarkets.get(position);
                RongIM.getInstance().startConversation(adapter.context, ConversationType.PRIVATE, supermarket.getAdd_uid().toString(), supermarket.getTitle().toString());
    	    } else{
                AppState.showToast(adapter.context, "连接聊天服务器失败，正在重试");
                RongCloudManager manager = new RongCloudManager(adapter.context);
                // The callback keeps this listener and the row position, so after connecting it
                // reads the same list index from adapter.supermarkets.
                manager.setListener(new ChatLoginCallback(this,position));
            }
        } else {
            AppState.showToast(adapter.context, "您还没有登录");
        } 
	}
	
}
