/*
 * Connection callback for the chat tab. It records the result in AppState.loginSuccess, and on
 * success it builds and attaches the same conversation list that
 * ConversationFragment.showConversationList builds when already connected. On failure it sends an
 * empty message to the fragment's ConnectionErrorHandler.
 */
package com.belvivo.fragment;

import android.net.Uri;
import android.os.Message;

import com.belvivo.common.AppState;
import com.belvivo.common.RongConnectionListener;
import com.almeren.user.R;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 *	描述：消息服务器连接回调
 **/
class ConversationLoadCallback implements RongConnectionListener {
	final ConversationFragment conversationFragment;
	
	ConversationLoadCallback(ConversationFragment fragment) {
		this.conversationFragment = fragment;
	}

	@Override
    public void onConnectResult(boolean connected) {
        // Stored first so later showConversationList calls take the direct path once connected.
        AppState.loginSuccess = connected;
        if (connected) {
        	ConversationFragment.conversationListFragment = new ConversationListFragment();
            Uri uri = Uri.parse("rong://" + this.conversationFragment.getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")
                    .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")
                    .build();
            ConversationFragment.conversationListFragment.setUri(uri);
            this.conversationFragment.fragmentManager = this.conversationFragment.getFragmentManager();
            this.conversationFragment.fragmentTransaction = this.conversationFragment.fragmentManager.beginTransaction();
            this.conversationFragment.fragmentTransaction.add(R.id.index_fragment3_FrameLayout, ConversationFragment.conversationListFragment, "fragment").show(ConversationFragment.conversationListFragment);
            // commitAllowingStateLoss does not throw if the callback arrives after the host's
            // state was saved, unlike the plain commit used in ConversationFragment.
            this.conversationFragment.fragmentTransaction.commitAllowingStateLoss();
        } else {
        	// The message carries no data; the handler only shows a toast.
        	Message msg = new Message();
            conversationFragment.connectionHandler.sendMessage(msg);
        }
    }
}
