/*
 * Handles replies to the add, update and delete requests sent from the vehicle address edit
 * screen. Each reply is matched by its request code and re-enables the button that was disabled
 * when the request was sent. It then reads the data field of the body: "0" or "false" shows a
 * failure toast and keeps the screen open, and any other value shows a success toast and finishes
 * the activity. In the "Shopcard" flow it also returns RESULT_OK with event "finish" and updates
 * the user's vehicle address.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

class CarAddressAddHandler extends Handler {
	
  final CarAddressAddActivity activity;
  
  CarAddressAddHandler(CarAddressAddActivity activity) {	
    this.activity = activity;	
  }	

      public void handleMessage(Message msg) {
        switch (msg.what) {
          // parseResponse is called for its own handling, but the branches below run whatever it
          // returns. Each branch reads the code and body from the Object[] in obj.
          case 8:
            String code = ((Object[]) msg.obj)[0].toString();
            VolleyRequester.parseResponse(activity.getApplicationContext(), msg);

            // 添加地址
            if (code.equals("addaddress")) {
              ((Button) activity
                  .findViewById(R.id.action2_Button_titleRight))
                  .setClickable(true);
              // The button is re-enabled before the body is checked, so a failed add leaves it
              // clickable for another try.
              String jdata = ((Object[]) msg.obj)[1].toString();
              if (jdata != null) {
                String data = JsonUtils.getJsonValue(jdata, "data");
                // Only the literal strings "0" and "false" count as failure; any other data value
                // is treated as success.
                if ("0".equals(data) || "false".equals(data)) {
                  AppState.showToast(activity.getApplicationContext(),
                      "添加失败");
                } else {
                  AppState.showToast(activity.getApplicationContext(),
                      "添加成功");
                  // setResult is called before finish() so that the "Shopcard" caller receives
                  // RESULT_OK and the "finish" event.
                  if ("Shopcard".equals(activity.activityName)) {
                    Intent intent = new Intent();
                    intent.putExtra("event", "finish");
                    activity.setResult(Activity.RESULT_OK, intent);
                  }
                  activity.finish();
                }
              }
            }
            // 修改地址
            if (code.equals("updataaddress")) {
              ((Button) activity
                  .findViewById(R.id.action2_Button_titleRight))
                  .setClickable(true);
              String jdata = ((Object[]) msg.obj)[1].toString();
              if (jdata != null) {
                String data = JsonUtils.getJsonValue(jdata, "data");
                if ("0".equals(data) || "false".equals(data)) {
                  AppState.showToast(activity.getApplicationContext(),
                      "修改失败");
                } else {
                  AppState.showToast(activity.getApplicationContext(),
                      "修改成功");
                  // After a successful update in this flow, the edited carAddress is put on
                  // AppState.user in memory. Only the delete branch below also calls saveUser.
                  if ("Shopcard".equals(activity.activityName)) {
                    // 设置地址
                    AppState.user.setCaraddress(activity.carAddress);
                    Intent intent = new Intent();
                    intent.putExtra("event", "finish");
                    activity.setResult(Activity.RESULT_OK, intent);
                  }
                  activity.finish();
                }
              }
            }
            // 删除地址
            if (code.equals("deleteaddress")) {
              ((Button) activity
                  .findViewById(R.id.addressadd_Button_button_delete))
                  .setClickable(true);
              // Delete re-enables the delete button rather than the title button, matching the
              // button CarAddressDeleteListener disabled.
              String jdata = ((Object[]) msg.obj)[1].toString();
              if (jdata != null) {
                String data = JsonUtils.getJsonValue(jdata, "data");
                if ("0".equals(data) || "false".equals(data)) {
                  AppState.showToast(activity.getApplicationContext(),
                      "删除失败");
                } else {
                  AppState.showToast(activity.getApplicationContext(),
                      "删除成功");
                  // A deleted address is cleared from the user and the user is persisted, so the
                  // removed address is not kept in saved state.
                  if ("Shopcard".equals(activity.activityName)) {
                    // 设置地址
                    AppState.user.setCaraddress(null);
                    AppState.saveUser(activity.getApplicationContext());
                    Intent intent = new Intent();
                    intent.putExtra("event", "finish");
                    activity.setResult(Activity.RESULT_OK, intent);
                  }
                  activity.finish();
                }
              }
            }
            break;
        }
      }
    }
