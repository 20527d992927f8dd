/*
 * Handles the choice made in the contact dialog. Item 0 starts a chat with the order's store, and
 * item 1 opens ShopCallDialog with the phone number. A chat starts at once only when
 * AppState.loginSuccess says the chat connection is up. Otherwise a new RongCloudManager retries
 * the connection, and OrderChatConnectCallback opens the conversation if it connects.
 */
package com.belvivo.activity;

import android.content.DialogInterface;

import com.belvivo.common.AppState;
import com.belvivo.common.RongCloudManager;
import com.belvivo.common.ShopCallDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation.ConversationType;

class OrderContactChoiceListener implements DialogInterface.OnClickListener {
	final OrderContactClickListener owner;
	private final String phoneNumber;

	OrderContactChoiceListener(OrderContactClickListener owner,
			String phoneNumber) {
		this.owner = owner;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first, whichever item was picked.
		dialog.dismiss();
		switch (which) {
		case 0:
			// When the user is not logged in, item 0 does nothing and shows no message.
			if (AppState.isLoggedIn()) {
				if (this.owner.activity.store != null) {
					if (AppState.loginSuccess) {
						RongIM.getInstance().startConversation(this.owner.activity,
								ConversationType.PRIVATE,
								this.owner.activity.store.getAdd_uid().toString(),
								this.owner.activity.store.getTitle().toString());
					} else {
						AppState.showToast(this.owner.activity.getApplicationContext(), "连接聊天服务器失败，正在重试");
						RongCloudManager rongCloudManager = new RongCloudManager(
								this.owner.activity);
						rongCloudManager
								.setListener(new OrderChatConnectCallback(this));
					}
				} else {
					// Reached when the store has not been loaded yet; OrderDetailsHandler sets it
					// from the "store" reply.
					AppState.showToast(this.owner.activity, "您还没有登录");
				}
			}
			break;

		case 1:
			new ShopCallDialog(this.owner.activity, this.phoneNumber);
			break;
		default:
			break;
		}
	}

}
