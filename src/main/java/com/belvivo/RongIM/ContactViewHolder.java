/*
 * Holds the text view of one contact notification item, kept as that item view's tag.
 */
package com.belvivo.RongIM;

import android.widget.TextView;

class ContactViewHolder {
	final ContactNotificationProvider provider;
	TextView textView;
    
    ContactViewHolder(ContactNotificationProvider provider){
    	this.provider = provider;
    }

}
