/*
 * Caches the row background, icon and name text for ClassifyAdapter.
 */
package com.belvivo.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ClassifyViewHolder {
	RelativeLayout layout;
	ImageView icon;
	TextView name;
}
