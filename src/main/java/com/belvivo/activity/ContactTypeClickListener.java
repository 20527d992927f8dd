/*
 * Acts on the choice made in the contact dialog. Index 0 opens a private chat with the order's
 * worker; when AppState.loginSuccess is false, it first reconnects through RongCloudManager. Index
 * 1 opens ShopCallDialog with the worker's mobile number.
 */
package com.belvivo.activity;

import android.content.DialogInterface;

import com.belvivo.common.AppState;
import com.belvivo.common.RongCloudManager;
import com.belvivo.common.ShopCallDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class ContactTypeClickListener implements DialogInterface.OnClickListener {

		final ContactDialogListener parent;
		
		ContactTypeClickListener(ContactDialogListener parent)
		{
			this.parent = parent;
		}
		
		@Override
		public void onClick(DialogInterface dialogInterface, int which) {
    			dialogInterface.dismiss();
    			switch (which) {
    			case 0:
    				// Without a logged-in user, the chat choice does nothing and shows no message.
    				if (!AppState.isLoggedIn()) { break;}
    				// A null or empty worker id stops the chat choice with a toast.
    				if (this.parent.activity.order.getWorker_id()==null || this.parent.activity.order.getWorker_id().toString().length()<= 0) {
    					AppState.showToast(this.parent.activity, "您还没有登录"); break;
    				}
    				// When this flag is false, a new connection is made, and ChatConnectCallback
    				// opens the conversation if that connection succeeds.
    				if (AppState.loginSuccess)
		      	    	   RongIM.getInstance().startConversation(this.parent.activity, Conversation.ConversationType.PRIVATE, this.parent.activity.order.getWorker_id().toString(), this.parent.activity.order.getWorker_name().toString().length()>0 ? this.parent.activity.order.getWorker_name().toString() : "");
		      	      else
		      	      {
		      	    	  // reconnect to the chat server, then open the conversation
		      	    	  AppState.showToast(this.parent.activity.getApplicationContext(), "连接聊天服务器失败，正在重试");
		      	    	  new RongCloudManager(parent.activity).setListener(new ChatConnectCallback(this));
		      	      }
    				break;
    			case 1:
    				new ShopCallDialog(this.parent.activity,this.parent.activity.order.getWorker_mobile().toString());
    				break;
    			default: 
    				break;
    			}
	}
}
