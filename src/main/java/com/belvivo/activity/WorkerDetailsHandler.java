/*
 * Handles network replies for the worker details screen in two steps. A "GETPERSON" reply parses
 * the worker, sets the title to the real name, binds the views and then calls loadComments. The
 * later "GETAPPRISE" reply appends each parsed AppriseList row to comments and calls showComments.
 * Replies are read only when parseResponse returns true.
 */
package com.belvivo.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.AppriseList;
import com.belvivo.bean.WashingPerson;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class WorkerDetailsHandler extends Handler {
	
	  final WorkerdetailsActivity activity;
	  
	  WorkerDetailsHandler(WorkerdetailsActivity activity) {	
	    this.activity = activity;	
	  }	

      public void handleMessage(Message msg) {
        switch (msg.what) {
          case 8:
            if (VolleyRequester.parseResponse(activity.getApplicationContext(), msg)) {
              String code = ((Object[]) msg.obj)[0].toString();
              if (code.equals("GETAPPRISE")) {
                String data = JsonUtils.getJsonValue(((Object[]) msg.obj)[1]
                    .toString(), "data");
                Object[] rows = JsonUtils.parseJsonArray(data);
                // Rows are appended, so comments accumulate across replies unless the activity
                // clears the list.
                for (int i = 0; i < rows.length; i++) {
                  AppriseList appriseList = JSON.parseObject(
                      rows[i].toString(), AppriseList.class);
                  activity.comments.add(appriseList);
                }
                activity.showComments();
              } else if (code.equals("GETPERSON")) {
                String data = JsonUtils.getJsonValue(((Object[]) msg.obj)[1]
                    .toString(), "data");
                // washingPerson is assigned before the three calls below, so they run against the
                // freshly parsed worker. getReal_name must be non-null because toString is called
                // on it.
                activity.washingPerson = JSON.parseObject(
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
