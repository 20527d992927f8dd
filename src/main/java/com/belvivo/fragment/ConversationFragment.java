/*
 * Chat tab fragment that embeds the IM kit's conversation list in its frame layout, building it at
 * once when already connected and after a connection attempt otherwise. The built list lives in a
 * static field shared with ConversationLoadCallback, which builds it on a successful connect, and
 * with ConversationTabListener, which calls showConversationList only while that field is still
 * null. A failed connect goes through connectionHandler to show an error toast.
 */
package com.belvivo.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvivo.common.AppState;
import com.belvivo.common.RongCloudManager;
import com.belvivo.ui.MainActivity;
import com.almeren.user.R;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 *	描述：消息fragment
 **/
public class ConversationFragment extends Fragment {
    private View rootView;
	/**
	 * Static, so it outlives this fragment instance; a non-null value stops the tab listener from
	 * building the list again.
	 */
	public static ConversationListFragment conversationListFragment;
	//消息异常回调
	Handler connectionHandler = new ConnectionErrorHandler(this);
	//fragment管理器
	FragmentManager fragmentManager;
	//fragmentTransaction管理器
	FragmentTransaction fragmentTransaction;
	/**
	 * 	显示消息内容
	 */
	public void showConversationList() {
		if (AppState.loginSuccess) {
            conversationListFragment = new ConversationListFragment();
            // Each conversation type gets a flag in the URI, and the list fragment receives it
            // through setUri.
            Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "true")
                    .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                    .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")
                    .build();
            conversationListFragment.setUri(uri);
            fragmentManager = getFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.index_fragment3_FrameLayout, conversationListFragment, "fragment").show(conversationListFragment);
            fragmentTransaction.commit();
        } else {
        	// When not yet connected to the chat server, connecting is left to RongCloudManager
        	// and the list is built later in ConversationLoadCallback.
        	RongCloudManager manager = new RongCloudManager(getActivity());
        	manager.setListener(new ConversationLoadCallback(this));
        }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.index_fragment3, container, false);
		//切换fragment回调
		MainActivity.setChatTabCallback(new ConversationTabListener(this));
		return rootView;
	}
}
