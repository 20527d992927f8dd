/*
 * Forwards only page selection, to HomeFragment.updateIndicator; the scroll callbacks are empty,
 * so the dots change once a page is selected, not during a swipe.
 */
package com.belvivo.fragment;

import android.support.v4.view.ViewPager;

/**
 * Moves the banner's page dots along with the pages.
 */
class AdPageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeFragment fragment;

	AdPageChangeListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageSelected(int position) {
		fragment.updateIndicator();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
