/*
 * Starts a Baidu location client as soon as it is constructed and keeps the newest fix in
 * lastLocation. LocationReceiver stores each fix there and then hands it to callback. The callback
 * is used without a null check, so setCallback must be called before the first fix arrives.
 */
package com.belvivo.baidumap;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
    private Context context;
    public LocationClient client;
    BDLocation lastLocation;
    LocationCallback callback;

    public LocationHelper(Context context) {
        lastLocation = null;
        this.context = context;

        client = new LocationClient(context);
        // The listener is registered before start, so no fix goes unheard.
        client.registerLocationListener(new LocationReceiver(this));

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setAddrType("all"); //返回的定位结果包含地址信息
        option.setCoorType("bd09ll"); //设置坐标类型
        option.setScanSpan(1000); //当所设的整数值大于等于1000ms时，定位SDK内部使用定时定位模式
        client.setLocOption(option);
        // Locating begins here, so a fix can arrive before the caller has set a callback.
        client.start();
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }
}
