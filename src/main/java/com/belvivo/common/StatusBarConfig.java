/*
 * Reads system bar sizes from the platform's android dimen and bool resources, looking each one up
 * by name and giving 0 where a resource is missing. Orientation and tablet status are fixed at
 * construction, so a new instance is needed after a configuration change.
 */
package com.belvivo.common;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The sizes and placement of the system bars, read from the platform's resources.
 */
class StatusBarConfig {
	private final Resources resources;
	private final boolean portrait;
	private final boolean tablet;

	StatusBarConfig(Activity activity, boolean translucentStatus, boolean translucentNav) {
		resources = activity.getResources();
		Configuration configuration = resources.getConfiguration();
		portrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
		tablet = configuration.smallestScreenWidthDp >= 600;
	}

	private int dimension(String name) {
		int id = resources.getIdentifier(name, "dimen", "android");
		// getIdentifier returns 0 when no such resource exists, so a missing dimension reads as 0
		// pixels.
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}

	boolean hasNavigationBar() {
		int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
		boolean shown = id > 0 && resources.getBoolean(id);
		// A mainKeysProperty of "1" or "0" overrides the resource: "1" means no navigation bar,
		// "0" means one.
		if ("1".equals(StatusBarTintHelper.mainKeysProperty)) {
			return false;
		} else if ("0".equals(StatusBarTintHelper.mainKeysProperty)) {
			return true;
		}
		return shown;
	}

	int getStatusBarHeight() {
		return dimension("status_bar_height");
	}

	boolean isNavigationAtBottom() {
		// On tablets the navigation bar stays at the bottom in any orientation; on phones, only in
		// portrait.
		return tablet || portrait;
	}

	int getNavigationBarWidth() {
		return hasNavigationBar() ? dimension("navigation_bar_width") : 0;
	}

	int getNavigationBarHeight() {
		return hasNavigationBar() ? dimension(portrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
	}
}
