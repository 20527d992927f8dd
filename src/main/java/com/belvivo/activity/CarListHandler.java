/*
 * Handles network replies for the car management screen. For a successful message 8 tagged
 * getcarlist, it rebuilds the activity's car list from the reply's data array and refreshes the
 * adapter. An empty array clears the list, refreshes the adapter and shows a toast.
 */
package com.belvivo.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.Car;
import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class CarListHandler extends Handler {
		final CarManagementActivity activity;
		CarListHandler(CarManagementActivity activity)
		{
			this.activity =  activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 8:  
				// Once parseResponse accepts the reply, msg.obj is read as an array: the request
				// tag at index 0 and the raw response body at index 1.
				if (VolleyRequester.parseResponse(this.activity.getApplicationContext(), msg))
				{ 
				    String tag = ((Object[])msg.obj)[0].toString();  				    
				    if ("getcarlist".equals(tag)) 
				    {
				          String retString = ((Object[])msg.obj)[1].toString();
				          String dataString = JsonUtils.getJsonValue(retString, "data");
				          Object[] carObjects =  JsonUtils.parseJsonArray(dataString);
				      
				          if (carObjects.length > 0)
				          {
				        	   // Clearing before refilling keeps a reload from duplicating cars
				        	   // already in the list.
				        	   activity.cars.clear();
				        	   for(int i=0;i<carObjects.length;i++)
				               { 
				                   Car car = JSON.parseObject(carObjects[i].toString(), Car.class);
				                   activity.cars.add(car);
				                   // the default car becomes the user's current car
				                   if("1".equals(car.getIs_default())) { AppState.user.setCar(car); }
				               }
				                 this.activity.setupAdapter();
				          }
				          else
				          {
				        	   activity.cars.clear();
				        	   this.activity.setupAdapter();
				        	   AppState.showToast(this.activity.getApplicationContext(), "没有车辆信息，请先添加");
				          }
				    }
				}
					
				break;
			default:
				break;		
			}			
		}
	}
