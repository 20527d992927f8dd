/*
 * Caches the photo area, photo, name, number, order count, grade, distance and rating bar of one
 * WorkerAdapter row.
 */
package com.belvivo.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class WorkerViewHolder {
	RelativeLayout layout;
	ImageView photo;
	TextView name;
	TextView number;
	TextView orders;
	TextView grade;
	TextView distance;
	RatingBar ratingBar;
}
