/*
 * Registers the app with WeChat whenever this broadcast arrives, by creating an API handle with no
 * app ID and then registering WXPayEntryActivity.APP_ID on it.
 */
package com.almeren.user.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("AppRegister", "AppRegister");
		// 将该app注册到微信
		IWXAPI api = WXAPIFactory.createWXAPI(context,null);
		api.registerApp(WXPayEntryActivity.APP_ID);
	}
}
