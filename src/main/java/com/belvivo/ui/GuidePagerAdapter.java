/*
 * Pages the WelcomeActivity pageViews array in a ViewPager: each position maps to the view at the
 * same array index, which is added to or removed from the container.
 */
package com.belvivo.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 管理滑动View
 */

class GuidePagerAdapter extends PagerAdapter {
    final WelcomeActivity activity;
    GuidePagerAdapter(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // Removes by position rather than by the passed object; both refer to the same view.
        container.removeView(activity.pageViews[position]);
    }

    @Override
    public int getCount() {
        return this.activity.pageViews.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(this.activity.pageViews[position]);
        return this.activity.pageViews[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity comparison is enough to match
        // a view to its key.
        return view == object;
    }
}
