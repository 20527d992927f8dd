/*
 * Validates the typed email when save is tapped. If it matches the pattern, it POSTs the email
 * with the user's token to the edit-info endpoint, and the reply goes to the activity's handler
 * under the action "change". Otherwise it shows an alert dialog and sends nothing.
 */
package com.belvivo.activity;

import android.app.AlertDialog;
import android.view.View;

import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Email输入框的保存按钮的单击监听器
 */
class EmailSaveListener implements View.OnClickListener {

    final UserSettingEmailActivity activity;

    EmailSaveListener(UserSettingEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Pattern pattern = Pattern
                .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher matcher = pattern.matcher(activity.emailEditText.getText()
                .toString());
        if (matcher.matches()) {
            activity.email = activity.emailEditText.getText().toString();

            Map<String, String> params = new HashMap<String, String>();
            params.put("accesstoken", AppState.user.getToken());//Token值
            params.put("email", activity.email);
            VolleyRequester mVolleyRequester = new VolleyRequester();
            mVolleyRequester.sendPostRequestWithDialog(activity,
                    activity.handler,
                    "https://api.service.example/apimber.php?s=User/editInfo/type/email/", "change",
                    params);
            // Blocks repeat taps while the request is pending.
            activity.saveButton.setClickable(false);
        } else {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                    activity);
            alertBuilder.setTitle("提示");
            alertBuilder.setMessage("Email格式不正确");
            alertBuilder.setNeutralButton("确定", null);
            alertBuilder.create().show();
        }
    }

}
