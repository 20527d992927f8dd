package com.belvivo.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.AppriseList;
import com.belvivo.bean.WashingPerson;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

class WorkerDetailsHandler extends Handler {
	
	  final WorkerdetailsActivity activity;
	  
	  WorkerDetailsHandler(WorkerdetailsActivity activity) {	
	    super();	
	    this.activity = activity;	
	  }	

      public void handleMessage(Message msg) {
        switch (msg.what) {
          case 8:
            String code;
            RelativeLayout one = (RelativeLayout) activity
                .findViewById(R.id.carwash_RelativeLayout_Orders);
            if (VolleyRequester.parseResponse(activity.getApplicationContext(), msg)) {
              code = ((Object[]) msg.obj)[0].toString();
              if (code.equals("GETAPPRISE")) {
                String data = JsonUtils.getJsonValue(((Object[]) msg.obj)[1]
                    .toString(), "data");
                Object[] administrativearea = JsonUtils.parseJsonArray(data);
                for (int i = 0; i < administrativearea.length; i++) {
                  AppriseList appriseList = (AppriseList) JSON.parseObject(
                      administrativearea[i].toString(), AppriseList.class);
                  activity.comments.add(appriseList);
                }
                activity.showComments();
              } else if (code.equals("GETPERSON")) {
                String data = JsonUtils.getJsonValue(((Object[]) msg.obj)[1]
                    .toString(), "data");
                activity.washingPerson = (WashingPerson) JSON.parseObject(
                    data, WashingPerson.class);
                activity.setActionBar(activity.washingPerson.getReal_name().toString());
                activity.bindViews();
                activity.loadComments();
              }
            }
            break;
        }
      }
    }
