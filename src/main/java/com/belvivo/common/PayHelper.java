/*
 * Starts a payment by showing a PayModeDialog for the order and giving the user's choice to a
 * PayChoiceHandler built with the order number and both prices. The constructor creates the WeChat
 * API object and an empty PayReq. These fields, the callback and the handler are package-visible,
 * and this instance is passed to both PayHandler and PayChoiceHandler.
 */
package com.belvivo.common;

import android.app.Activity;
import android.os.Handler;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belvivo.dialog.PayModeDialog;

public class PayHelper {
    PayStateListener payCallback; //支付结果回调（界面事件处理）
    IWXAPI wxApi; //微信支付API对象
    PayReq payRequest;//微信支付参数对象
    Activity activity; //上下文
    Handler handler = new PayHandler(this);
    static int sequence = 0;

    //构造函数
    public PayHelper(Activity activity) {
        this.activity = activity;
        payRequest = new PayReq();
        wxApi = WXAPIFactory.createWXAPI(activity, null);
    }

    //设置界面事件回调
    public void setPayCallback(PayStateListener listener) {
        payCallback = listener;
    }

    //开始支付过程
    public void startPay(String orderNo, String orderName, String orderSubname, double orderPrice, final double payPrice) {
        final PayModeDialog dialog = new PayModeDialog(activity, orderName, orderSubname, orderPrice, payPrice);
        dialog.show();
        dialog.setCallback(new PayChoiceHandler(this, orderNo, orderPrice, payPrice));
    }
}
