/*
 * Dispatches network replies for WashCarActivity on the UI thread, keyed by the action tag in the
 * first slot of msg.obj, with the raw JSON in the second. Successful replies fill in the default
 * car and default address; each is written to both the activity and the global user before the
 * matching update method redraws the screen. Other successful replies confirm an order, or load
 * the service fee into a static field shared with WashCarOrderDialogListener. Among failed
 * replies, only order creation is reported to the user, using the server message.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.Car;
import com.belvivo.bean.CarAddress;
import com.belvivo.bean.CarServiceFee;
import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;
import com.belvivo.ui.MainActivity;

class WashCarHandler extends Handler {

    final WashCarActivity activity;

    WashCarHandler(WashCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only code 8 is handled, and all other message codes are ignored.
            case 8:
                if (VolleyRequester.parseResponse(
                        activity.getApplicationContext(), msg)) {
                    String action = ((Object[]) msg.obj)[0].toString();
                    if ("getcardefault".equals(action)) {
                        String result = ((Object[]) msg.obj)[1].toString();
                        String data = JsonUtils.getJsonValue(result, "data");
                        // A missing data key and an empty JSON array are treated alike as no
                        // default car. For example, data "[]" gives the toast instead of being
                        // parsed.
                        if (data != null && !"[]".equals(data)) {
                            Car car = JSON.parseObject(data, Car.class);
                            activity.selectedCar = car;
                            AppState.user.setCar(activity.selectedCar);
                            activity.updateCarInfo();
                        } else {
                            AppState.showToast(
                                    activity.getApplicationContext(), "没有默认车辆");
                        }
                    } else if ("getaddressdefault".equals(action)) {
                        String result = ((Object[]) msg.obj)[1].toString();
                        String data = JsonUtils.getJsonValue(result, "data");
                        if (data != null && !"[]".equals(data)) {
                            CarAddress address = JSON.parseObject(data,
                                    CarAddress.class);
                            // Coordinates arrive nested as an object under lnglat, so they are
                            // read separately and set on the parsed address. For example, lnglat
                            // {"lng":"116.4","lat":"39.9"} gives latitude 39.9 and longitude
                            // 116.4.
                            String lnglat = JsonUtils.getJsonValue(data,
                                    "lnglat");
                            String lng = JsonUtils.getJsonValue(lnglat, "lng");
                            String lat = JsonUtils.getJsonValue(lnglat, "lat");
                            // Both coordinates must be present as numeric strings, because
                            // Double.parseDouble throws otherwise.
                            address.setLatitude(Double.parseDouble(lat));
                            address.setLongitude(Double.parseDouble(lng));
                            activity.selectedAddress = address;
                            AppState.user.setCaraddress(activity.selectedAddress);
                            activity.updateAddressInfo();
                        } else {
                            AppState.showToast(
                                    activity.getApplicationContext(), "没有默认地址");
                        }
                    } else if ("creatorder".equals(action)) {
                        String result = ((Object[]) msg.obj)[1].toString();
                        String data = JsonUtils.getJsonValue(result, "data");
                        // Any non-null data counts as a placed order, and the content of data is
                        // not read.
                        if (data != null) {
                            AppState.showToast(
                                    activity.getApplicationContext(), "下单成功");
                            Intent intent = new Intent(activity,
                                    MainActivity.class);
                            // CLEAR_TOP returns to an existing MainActivity and removes the
                            // activities stacked above it, including this one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent);
                        } else {
                            AppState.showToast(
                                    activity.getApplicationContext(), "下单失败");
                        }
                    } else if("GET_CARSERVICEFEE".equals(action)){
                        // 获取金额
                        String result = ((Object[]) msg.obj)[1].toString();
                        String data = JsonUtils.getJsonValue(result, "data");
                        if (data != null) {
                            // The order dialog reads its minimum price from this static field, so
                            // placing an order relies on this reply having arrived first.
                            WashCarActivity.carServiceFee = JSON
                                    .parseObject(data, CarServiceFee.class);
                            activity.hintText.setText(WashCarActivity.carServiceFee
                                    .getPriceDescription()); // 价格说明
                        }
                    }
                } else {
                    // Only order creation reports failures; failed lookups of the default car,
                    // address or fee pass silently.
                    String action = ((Object[]) msg.obj)[0].toString();
                    if ("creatorder".equals(action)) {
                        String result = ((Object[]) msg.obj)[1].toString();
                        String message = JsonUtils.getJsonValue(result,
                                "message");
                        if (message != null) {
                            AppState.showToast(
                                    activity.getApplicationContext(), message);
                        }
                    }
                }
                break;
        }
    }

}
