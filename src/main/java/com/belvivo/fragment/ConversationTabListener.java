package com.belvivo.fragment;

import com.belvivo.ui.OnStepListener;

/**
 *	描述：底部导航回调函数
 **/
class ConversationTabListener implements OnStepListener {
	final ConversationFragment conversationFragment;
	
	ConversationTabListener(ConversationFragment paramConversationFragment) {
		this.conversationFragment = paramConversationFragment;
	}

	@Override
    public void onStepChanged(int step) {
		//本fragment tab索引值
    	if (step == 3) {
    		// The list is built only once; later selections of this tab reuse the existing
    		// fragment.
    		if (ConversationFragment.conversationListFragment == null) {
        		this.conversationFragment.showConversationList();
        	}
    	}
    }
}
