/*
 * Tab callback for the chat fragment: when tab index 3 is shown and no conversation list exists
 * yet, it asks the fragment to build one, and it does nothing once the list exists.
 */
package com.belvivo.fragment;

import com.belvivo.ui.OnChatTabListener;

/**
 *	描述：底部导航回调函数
 **/
class ConversationTabListener implements OnChatTabListener {
	final ConversationFragment conversationFragment;
	
	ConversationTabListener(ConversationFragment fragment) {
		this.conversationFragment = fragment;
	}

	@Override
    public void onChatTabShown(int tab) {
		//本fragment tab索引值
    	if (tab == 3) {
    		if (ConversationFragment.conversationListFragment == null) {
        		this.conversationFragment.showConversationList();
        	}
    	}
    }
}
