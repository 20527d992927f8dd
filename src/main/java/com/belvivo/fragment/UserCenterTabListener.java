package com.belvivo.fragment;

import com.belvivo.ui.OnProfileTabListener;

/**
 *	描述：底部导航回调函数
 **/
class UserCenterTabListener implements OnProfileTabListener {
	final UserCenterFragment userFragment;
	
	UserCenterTabListener(UserCenterFragment fragment) {
		this.userFragment = fragment;
	}

	@Override
    public void onProfileTabShown(int tab) {
    	// Tab 4 means this tab was selected; the name and avatar are refreshed each time.
    	if (tab == 4) {
    		this.userFragment.refreshUserInfo();
    	}
    }
}
