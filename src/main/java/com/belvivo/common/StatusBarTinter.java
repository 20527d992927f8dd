/*
 * Makes the status bar tint visible and fills it with a colour resource, R.color.yujingtop unless
 * another one is given; the helper is not kept after construction.
 */
package com.belvivo.common;

import android.app.Activity;

import com.almeren.user.R;

/**
 * Tints the status bar of a screen whose theme makes it translucent (沉浸式状态栏), with the
 * header colour or the colour resource given.
 */
public class StatusBarTinter {

	public StatusBarTinter(Activity activity) {
		this(activity, R.color.yujingtop);
	}

	public StatusBarTinter(Activity activity, int colorRes) {
		StatusBarTintHelper helper = new StatusBarTintHelper(activity);
		helper.setStatusBarVisible(true);
		helper.setStatusBarResource(colorRes);
	}
}
