/*
 * Handles the shopping cart entry. Logged-in users go to ShopCardActivity, everyone else to
 * LoginAndRegisterActivity; both get Index_Fragment4 as the source marker and request code 1.
 */
package com.belvivo.fragment;

import android.content.Intent;
import android.view.View;

import com.belvivo.activity.LoginAndRegisterActivity;
import com.belvivo.activity.ShopCardActivity;
import com.belvivo.common.AppState;

class ShopCartClickListener implements View.OnClickListener {
    
    final UserCenterFragment fragment;
    
    ShopCartClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // Checked when the click happens, so the destination follows the current login state
        // rather than the state when the listener was created.
        if (AppState.isLoggedIn()) {
            Intent intent = new Intent();
            intent.setClass(fragment.context, ShopCardActivity.class);
            intent.putExtra("activity", "Index_Fragment4");
            fragment.startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent();
            intent.setClass(fragment.context, LoginAndRegisterActivity.class);
            intent.putExtra("activity", "Index_Fragment4");
            // Uses the same code and marker as the cart branch, so only the target screen tells
            // the branches apart.
            fragment.startActivityForResult(intent, 1);
        }
        
    }
}
