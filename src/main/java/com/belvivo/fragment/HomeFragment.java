/*
 * Builds the home screen: four entry tiles, each wired to its own listener, and an auto-scrolling
 * banner of four pages. onCreateView fixes the order: find the tiles, bind listeners, build the
 * pager, then request the ad list. initAdPager must set pager, adPages and indicatorDots before
 * updateIndicator runs and before the timer starts. AdPagerHandler works directly on these
 * package-visible fields: it moves pager on the timer and fills adImages from adPaths when the ad
 * reply arrives.
 */
package com.belvivo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页（“商店”“生鲜”“送水”“洗车”几个入口）
 */
public class HomeFragment extends Fragment {
    
    View rootView;
    /**
     * Set in onCreateView; the listeners and the toast read it, so they depend on the view having
     * been created.
     */
    Context context;
    
    private RelativeLayout storeLayout;
    private RelativeLayout freshLayout;
    private RelativeLayout carryingWaterLayout;
    private RelativeLayout carWashLayout;
    private Toast toast;
    private VolleyRequester httpClient = new VolleyRequester();
    /**
     * Relative picture paths from ad replies, appended by AdPagerHandler and read in order for the
     * banner images.
     */
    List adPaths = new ArrayList();
    
    //加载广告图的定时循环器
    Handler handler = new AdPagerHandler(this);
    
    private void loadAds() {
        VolleyRequester httpClient = new VolleyRequester();
        // The reply goes to handler under the tag URL_AD, the only tag AdPagerHandler acts on.
        httpClient.sendGetRequestSilently(getActivity(), handler,
                "http://api.store.example/apimber.php?s=Ad/getList/position/index_banner", "URL_AD");
        
    }
    
    private ImageView[] indicatorDots;
    ViewPager pager;
    ImageView[] adImages;
    /**
     * The four page views shared by the adapter, the handler and the indicator; their count is the
     * divisor in every modulo on pager positions.
     */
    View[] adPages;
    
    // 初始化广告页
    private void initAdPager() {
        pager = (ViewPager) rootView.findViewById(R.id.ad_viewpager);
        // All banner pages are declared together in one layout and taken out of it one by one.
        ViewGroup adContainer = (ViewGroup) LayoutInflater.from(rootView.getContext()).inflate(R.layout.ad_pic, null);
        int i = 0;
        adPages = new View[4];
        adPages[i++] = adContainer.findViewById(R.id.ad1);
        adPages[i++] = adContainer.findViewById(R.id.ad2);
        adPages[i++] = adContainer.findViewById(R.id.ad3);
        adPages[i++] = adContainer.findViewById(R.id.ad4);
        
        i = 0;
        indicatorDots = new ImageView[4];
        indicatorDots[i++] = (ImageView) rootView.findViewById(R.id.i1);
        indicatorDots[i++] = (ImageView) rootView.findViewById(R.id.i2);
        indicatorDots[i++] = (ImageView) rootView.findViewById(R.id.i3);
        indicatorDots[i++] = (ImageView) rootView.findViewById(R.id.i4);
        
        adImages = new ImageView[4];
        i = 0;
        adImages[i++] = (ImageView) adContainer.findViewById(R.id.adImageView1);
        adImages[i++] = (ImageView) adContainer.findViewById(R.id.adImageView2);
        adImages[i++] = (ImageView) adContainer.findViewById(R.id.adImageView3);
        adImages[i++] = (ImageView) adContainer.findViewById(R.id.adImageView4);
        
        // Detaching the pages from the inflated container lets the adapter add them to the pager,
        // because a view that still has a parent cannot be added elsewhere.
        adContainer.removeAllViews();
        
        pager.setAdapter(new AdPagerAdapter(this));
        
        pager.setOnPageChangeListener(new AdPageChangeListener(this));
        // Lights a dot before the first swipe; this needs indicatorDots, adPages and the adapter
        // to be set above.
        updateIndicator();
        
        Message msg = new Message();
        msg.what = 1;
        // The first advance comes after 2 seconds; AdPagerHandler then re-posts every 8 seconds.
        handler.sendMessageDelayed(msg, 2000);
        
    }
    
    protected void initViews() {
        // 初始化4个主要入口的功能
        storeLayout = (RelativeLayout) rootView.findViewById(R.id.fragment1_RelativeLayout_store);
        freshLayout = (RelativeLayout) rootView.findViewById(R.id.fragment1_RelativeLayout_Fresh);
        carryingWaterLayout = (RelativeLayout) rootView.findViewById(R.id.fragment1_RelativeLayout_CarryingWater);
        carWashLayout = (RelativeLayout) rootView.findViewById(R.id.fragment1_RelativeLayout_CarWash);
    }
    
    public void showToast(String message) {
        // One Toast is reused, so rapid messages replace the text instead of queuing separate
        // toasts.
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
    
    protected void bindListeners() {
        // 给4个主要入口绑定链接
        storeLayout.setOnClickListener(new StoreClickListener(this));
        freshLayout.setOnClickListener(new UnopenedClickListener(this));
        carryingWaterLayout.setOnClickListener(new WaterClickListener(this));
        carWashLayout.setOnClickListener(new WashCarClickListener(this));
    }
    
    // 更新图标指示器
    public void updateIndicator() {
        // Clears all four dots, then enables the one at currentItem % 4. The post-increment
        // compares against 0, 1, 2 and 3 in turn and i - 1 indexes the matched dot; for example
        // item 9 gives 9 % 4 = 1, the second dot.
        int i = 0;
        indicatorDots[i++].setEnabled(false);
        indicatorDots[i++].setEnabled(false);
        indicatorDots[i++].setEnabled(false);
        indicatorDots[i++].setEnabled(false);
        i = 0;
        if (pager.getCurrentItem() % adPages.length == i++)
            indicatorDots[i - 1].setEnabled(true);
        else if (pager.getCurrentItem() % adPages.length == i++)
            indicatorDots[i - 1].setEnabled(true);
        else if (pager.getCurrentItem() % adPages.length == i++)
            indicatorDots[i - 1].setEnabled(true);
        else if (pager.getCurrentItem() % adPages.length == i++)
            indicatorDots[i - 1].setEnabled(true);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.index_fragment1, container, false);// 关联布局
        context = inflater.getContext();
        initViews();// 初始化控件
        bindListeners();// 绑定事件监听器
        initAdPager();
        // Requested last, after the views the reply handler fills have been set up.
        loadAds();
        return rootView;
    }

    // The banner loop stops with the view; onCreateView starts it again.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only timer messages (what 1) are cleared; other queued messages are left.
        handler.removeMessages(1);
    }
}
