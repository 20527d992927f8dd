/*
 * When save is tapped, sends a non-empty nickname with the user's token as a POST to the nickname
 * edit endpoint, tagged "change" so NameHandler picks up the reply. It disables the save button
 * until that reply arrives.
 */
package com.belvivo.activity;

import android.view.View;

import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;

import java.util.HashMap;
import java.util.Map;

/**
 * Name输入框的保存按钮的单击监听器
 */
class NameSaveListener implements View.OnClickListener {

    final UserSettingNameActivity activity;

    NameSaveListener(UserSettingNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the empty string is rejected, so a name made of spaces passes.
        if (activity.nameEditText.getText().toString().length() > 0) {
            // Stored on the activity so NameHandler can write it into the global user once the
            // server replies.
            activity.nickname = activity.nameEditText.getText().toString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("accesstoken", AppState.user.getToken());//Token值
            params.put("nickname", activity.nickname);
            VolleyRequester mVolleyRequester = new VolleyRequester();
            mVolleyRequester.sendPostRequestWithDialog(activity,
                    activity.handler,
                    "https://api.service.example/apimber.php?s=User/editInfo/type/nickname/", "change",
                    params);
            activity.saveButton.setClickable(false);
        } else {
            AppState.showToast(activity.getApplicationContext(), "昵称不能为空");
        }
    }

}
