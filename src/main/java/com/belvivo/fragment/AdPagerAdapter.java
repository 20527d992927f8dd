/*
 * Feeds HomeFragment's four banner pages to a ViewPager as an almost endless row of positions.
 * Each position maps to a page by modulo, so the same four views are added and removed as the user
 * or the timer moves along.
 */
package com.belvivo.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class AdPagerAdapter extends PagerAdapter {
    
    final HomeFragment fragment;
    
    AdPagerAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Uses the same modulo as instantiateItem, so the view removed is the one added for this
        // position.
        container.removeView(fragment.adPages[position % fragment.adPages.length]);// 删除页卡
    }
    
    @Override
    public int getCount() {
        // Positions 0, 4, 8 and so on all map to page 0, so swiping forward never reaches an end.
        return Integer.MAX_VALUE;// 返回页卡的数量，设为最大值以实现循环滚动
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {// 做了两件事：一是将当前页卡添加到container中，二是将当前页卡返回用于isViewFromObject()进行比较
        View view = fragment.adPages[position % fragment.adPages.length];
        container.addView(view, 0);// 添加页卡
        return fragment.adPages[position % fragment.adPages.length];// 返回当前页卡
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }
}
