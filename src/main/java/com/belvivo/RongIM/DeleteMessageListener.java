/*
 * Handles the choice made in a contact notification's long-press dialog. Index 0, the only item,
 * deletes that one message by its id with no result callback. Any other index does nothing.
 */
package com.belvivo.RongIM;

import android.content.DialogInterface;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.ArraysDialogFragment;

class DeleteMessageListener implements ArraysDialogFragment.OnArraysDialogItemListener{
	final ContactNotificationProvider provider;
	private final UIMessage message;
	
	DeleteMessageListener(ContactNotificationProvider provider,UIMessage message){
		this.provider = provider;
		this.message = message;
	}
	
	@Override
	public void OnArraysDialogItemClick(DialogInterface dialog, int which) {
        if (which == 0) {
            RongIM.getInstance().getRongIMClient().deleteMessages(new int[]{message.getMessageId()}, null);
        }
	}
}
