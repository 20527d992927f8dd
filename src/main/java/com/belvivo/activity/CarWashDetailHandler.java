/*
 * Handles network replies for the wash order detail screen. Each message 8 first re-enables the
 * action button. A successful cancel reply hides okLayout and sets RESULT_OK. A successful detail
 * reply replaces the activity's order with the parsed data and shows the worker's name.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.OrderWashCar;
import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class CarWashDetailHandler extends Handler {

	final CarWashDetailActivity activity;
	
	CarWashDetailHandler(CarWashDetailActivity activity)
	{
		this.activity =  activity;
	}

	@Override
	@SuppressLint("HandlerLeak")
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 8:
			// This runs before parsing, so the user can tap again even when the reply fails.
			this.activity.actionButton.setClickable(true); 
			if (VolleyRequester.parseResponse(this.activity.getApplicationContext() , msg))
			{
				String tag = ((Object[])msg.obj)[0].toString(); 

			    if ("URL_CANCELRDER".equals(tag)) //取消订单
			    {
			        AppState.showToast(this.activity.getApplicationContext(), "取消订单成功");
			        this.activity.okLayout.setVisibility(View.GONE); 
			        Intent intent = new Intent();  
					this.activity.setResult(Activity.RESULT_OK, intent); 
			    }

			    if ("GETVEHICLEORDERDETAIL".equals(tag)) //获取订单详情
			    {
			      String retString = ((Object[])msg.obj)[1].toString();
			      String dataString = JsonUtils.getJsonValue(retString, "data");
			      // A reply without a data field leaves the previous order and worker name in
			      // place.
			      if (dataString != null)
			      {
			         this.activity.order = JSON.parseObject(dataString, OrderWashCar.class);	    
			         this.activity.setWorkerName(this.activity.order.getWorker_name().toString());
			      }
			    }
			}
			break;
		default:
			break;
		}
	}
}
