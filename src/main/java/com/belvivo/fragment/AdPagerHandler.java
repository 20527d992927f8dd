/*
 * Runs on HomeFragment's handler and has two jobs. Message 1 moves the banner forward and re-posts
 * itself, which makes a timer loop. Message 8 carries a network reply: for the URL_AD tag it
 * appends the ad picture paths to the fragment's adPaths and loads the first ones into the banner
 * image views.
 */
package com.belvivo.fragment;

import android.os.Handler;
import android.os.Message;

import com.belvivo.common.ImageLoaderHelper;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

class AdPagerHandler extends Handler {
    
    final HomeFragment fragment;
    
    AdPagerHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // Adding 1 never runs past the end because the adapter reports Integer.MAX_VALUE
            // pages; the adapter's modulo wraps position 4 back to page 0.
            fragment.pager.setCurrentItem(fragment.pager.getCurrentItem() + 1);// ViewPager自动切换下一页 
            Message nextMessage = new Message();
            nextMessage.what = 1;
            // Re-posting makes the loop repeat every 8 seconds until HomeFragment.onDestroyView
            // removes pending message 1.
            fragment.handler.sendMessageDelayed(nextMessage, 8000); // 每隔8秒钟发送一次消息 
            break;
        case 8:
            // 网络请求返回结果
            if (VolleyRequester.parseResponse(fragment.rootView.getContext(), msg)) {
                // params[0] holds the tag given when the request was sent and params[1] the
                // response body, as read below.
                Object[] params = (Object[]) msg.obj;
                String tag = params[0].toString();// 获取发送请求时使用的标识
                if ("URL_AD".equals(tag)) {// 请求首页广告
                    Object[] ads = JsonUtils.parseJsonArray(JsonUtils.getJsonValue(params[1].toString(), "data"));
                    if (ads.length > 0) {
                        for (int i = 0; i < ads.length; i++) {
                            String picPath = JsonUtils.getJsonValue(ads[i].toString(), "picture_path");
                            // Paths are appended, so a second URL_AD reply adds to the list while
                            // the display loop still uses only the first entries.
                            fragment.adPaths.add(picPath);
                        }
                        //显示广告
                        for (int k = 0; k < fragment.adPaths.size() && k < fragment.adImages.length; k++) {
                            // Stored paths are relative and are joined to the service base address
                            // here.
                            String imgPath = "http://api.store.example/" + fragment.adPaths.get(k);
                            //加载网络广告图
                            ImageLoaderHelper.getInstance()
                                    .displayImage(fragment.adImages[k], R.drawable.fragment1ad1,
                                            R.drawable.fragment1ad1, fragment.context, imgPath);
                        }
                    }
                }
            }
            break;
        default:
            break;
        }
    }
}
