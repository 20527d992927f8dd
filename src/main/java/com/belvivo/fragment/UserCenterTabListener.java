package com.belvivo.fragment;

import com.belvivo.ui.OnStatusListener;

/**
 *	描述：底部导航回调函数
 **/
class UserCenterTabListener implements OnStatusListener {
	final UserCenterFragment userFragment;
	
	UserCenterTabListener(UserCenterFragment paramUserCenterFragment) {
		this.userFragment = paramUserCenterFragment;
	}

	@Override
    public void onStatusChanged(int status) {
    	// Status 4 means this tab was selected; the name and avatar are refreshed each time.
    	if (status == 4) {
    		this.userFragment.refreshUserInfo();
    	}
    }
}
