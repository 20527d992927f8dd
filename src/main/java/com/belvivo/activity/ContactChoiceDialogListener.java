/*
 * Acts on the contact choice from the bottom dialog. Index 0 opens a private chat with the order's
 * add_uid user, and index 1 opens a call dialog for the shop's phone number.
 */
package com.belvivo.activity;

import android.content.DialogInterface;

import com.belvivo.common.AppState;
import com.belvivo.common.RongCloudManager;
import com.belvivo.common.ShopCallDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation.ConversationType;

class ContactChoiceDialogListener implements DialogInterface.OnClickListener {

	final CarWashContactDialogClickListener parentListener;
	
	ContactChoiceDialogListener(CarWashContactDialogClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		switch (which) {
		case 0:
			// Chat needs a logged-in user and a non-empty add_uid on the order. If the user is not
			// logged in, the tap does nothing.
			if (AppState.isLoggedIn()) {
				if (null == parentListener.activity.order.getAdd_uid() || parentListener.activity.order.getAdd_uid().toString().length() <= 0) {
					AppState.showToast(parentListener.activity, "您还没有登录");
					return;
				}
				if (AppState.loginSuccess) {
					RongIM.getInstance().startConversation(parentListener.activity, ConversationType.PRIVATE, parentListener.activity.order.getAdd_uid().toString(),
							parentListener.activity.order.getShop_title().toString());
				} else {
					AppState.showToast(parentListener.activity.getApplicationContext(), "连接聊天服务器失败，正在重试");
					RongCloudManager manager = new RongCloudManager(parentListener.activity);
					manager.setListener(new ContactChatConnectListener(this));
				}
			}
			break;
		case 1:
			new ShopCallDialog(parentListener.activity, parentListener.activity.order.getShop_phone_number().toString());
			break;
		default:
			break;
		}
	}

}
