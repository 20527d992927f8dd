package com.almeren.user.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调类，只需建立这个类即可
 * 
 * @see WXCallbackActivity
 *
 */
public class WXEntryActivity extends WXCallbackActivity {
	
}
