/*
 * Click handler that shares a registration link ending in the current user's uid through a new
 * ShareManager; AppState.user must be set when it is clicked.
 */
package com.belvivo.fragment;

import android.view.View;

import com.belvivo.common.AppState;
import com.belvivo.common.ShareManager;

/**
 *	描述：邀请好友分享
 **/
class InviteClickListener implements View.OnClickListener {
	final UserCenterFragment userFragment;

    InviteClickListener(UserCenterFragment fragment){
    	this.userFragment = fragment;
    }

    @Override
    public void onClick(View view){
    	ShareManager shareManager = new ShareManager();
    	shareManager.share(this.userFragment.getActivity(), "http://api.example/apimber.php?s=User/register/reference/" + AppState.user.getUid());
    }
}
