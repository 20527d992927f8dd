package com.belvivo.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.belvivo.dialog.AlertDialogUtil;

/**
 * 作用：在某个地方拨打指定的电话。
 */
public class Callphone {
    public Callphone(final Context context, final String phone) {
        AlertDialogUtil.alertAialog(context, "联系店铺", phone, "呼叫", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (phone != null && phone.matches("[0-9,*,#]{3,}")) {
                            // 判号码写法
                            Intent dialIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phone));
                            context.startActivity(dialIntent);
                        } else {
                            Log.e("错误", "电话号码格式错误！");
                            Toast.makeText(context, "电话号码格式错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, "取消", null
        );
    }
}
