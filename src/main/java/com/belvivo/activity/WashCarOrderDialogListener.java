/*
 * Builds and sends the wash order when the confirm dialog is accepted. It gathers the selected
 * car, the selected address, the time window, the user's mobile number and token, and the minimum
 * service price. It then POSTs them under the action "creatorder", so WashCarHandler handles the
 * reply.
 */
package com.belvivo.activity;

import android.content.DialogInterface;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;

import java.util.HashMap;

/**
 * 对话框的监听器
 */
class WashCarOrderDialogListener implements
        DialogInterface.OnClickListener {

    final WashCarActivity activity;

    WashCarOrderDialogListener(WashCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> param = new HashMap<String, String>();
        // Each toString call below requires the selected car, the address and their fields to be
        // set before the dialog is shown; a null field throws here.
        param.put("car", activity.selectedCar.getId().toString());
        param.put("mobile", AppState.user.getMobile().toString());// 手机号
        // Longitude comes first, separated by a space: 116.4 and 39.9 give "116.4 39.9".
        param.put("lnglat", activity.selectedAddress.getLongitude()+" "+activity.selectedAddress.getLatitude());
        param.put("expected_begin_time", activity.startTime+"");// 时间错
        param.put("expected_end_time", activity.endTime+"");// 时间错
        param.put("user_picture_ids", activity.selectedCar.getPicture_id().toString());// 图片地址/,拼接
        param.put("province", activity.selectedAddress.getProvince().toString());// 省
        param.put("city", activity.selectedAddress.getCity().toString());// 市
        param.put("area", activity.selectedAddress.getArea().toString());// 区
        param.put("street", activity.selectedAddress.getStreet().toString());// 街
        param.put("community", activity.selectedAddress.getCommunity().toString());// 小区
        param.put("address", activity.selectedAddress.getAddress().toString());// 详细地址
        param.put("name", activity.selectedAddress.getName().toString());// 真实姓名
        param.put("accesstoken", AppState.user.getToken());//Token值
        // Reads the static fee loaded by WashCarHandler from its GET_CARSERVICEFEE reply.
        param.put("price", WashCarActivity.carServiceFee.getMin());//最低价格
        // 日志中不输出Token值
        HashMap<String, String> loggedParam = new HashMap<String, String>(param);
        loggedParam.remove("accesstoken");
        // Logged at error level from the copy, so removing the token there leaves param intact for
        // the request.
        Log.e("洗车下单", JSON.toJSONString(loggedParam));
        VolleyRequester mVolleyRequester = new VolleyRequester();
        mVolleyRequester.sendPostRequestWithDialog(activity, activity.handler,
                "https://api.service.example/apimber.php?s=OrderVehicle/create/", "creatorder", param);
    }

}
