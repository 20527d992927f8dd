/*
 * Shows a confirm dialog with the phone number; the call button hands dialing to DialCallListener,
 * and the cancel button has no listener.
 */
package com.belvivo.common;

import android.content.Context;

import com.belvivo.dialog.AlertDialogUtil;

/**
 * 作用：在某个地方拨打指定的电话。
 */
public class ShopCallDialog {
    public ShopCallDialog(final Context context, final String phone) {
        AlertDialogUtil.alertDialog(context, "联系店铺", phone, "呼叫", new DialCallListener(this, phone, context), "取消", null
        );
    }
}
