/*
 * Caches the date, user, order detail and product picture widgets of one OrderAdapter row.
 */
package com.belvivo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderViewHolder {
	TextView day;
	TextView month;
	TextView year;
	ImageView userPic;
	TextView userName;

	TextView money;
	TextView count;
	TextView state;
	TextView time;
	ImageView productPic;
}
