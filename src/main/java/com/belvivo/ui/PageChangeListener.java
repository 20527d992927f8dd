/*
 * Forwards only page selection, to WelcomeActivity.updateIndicator; the scroll callbacks are
 * empty, so updates happen once a page is selected rather than during a swipe.
 */
package com.belvivo.ui;

import android.support.v4.view.ViewPager;

/**
 * Moves the guide's page dots and its start button along with the pages.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final WelcomeActivity activity;

	PageChangeListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateIndicator();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
