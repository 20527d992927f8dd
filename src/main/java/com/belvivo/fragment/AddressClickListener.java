/*
 * Handles the user center's address entry. When logged in it opens AddressManageActivity,
 * otherwise LoginAndRegisterActivity; both get the source marker Index_Fragment4 and request code
 * 1.
 */
package com.belvivo.fragment;

import android.content.Intent;
import android.view.View;

import com.belvivo.activity.AddressManageActivity;
import com.belvivo.activity.LoginAndRegisterActivity;
import com.belvivo.common.AppState;

class AddressClickListener implements View.OnClickListener {
    
    final UserCenterFragment fragment;
    
    AddressClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Login state is read at click time, not when the listener is built, so logging in or out
        // later changes where the next click goes.
        if (AppState.isLoggedIn()) {
            intent.setClass(fragment.context, AddressManageActivity.class);
            intent.putExtra("activity", "Index_Fragment4");
            // Both branches use request code 1, so the result alone does not show which screen
            // returned.
            fragment.startActivityForResult(intent, 1);
        } else {
            intent.setClass(fragment.context, LoginAndRegisterActivity.class);
            intent.putExtra("activity", "Index_Fragment4");
            fragment.startActivityForResult(intent, 1);
        }
    }
    
}
