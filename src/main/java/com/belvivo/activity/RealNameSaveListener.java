/*
 * When save is tapped, sends a non-empty real name with the user's token as a POST to the
 * real_name edit endpoint under the action "change". It disables the save button until
 * RealNameHandler receives the reply, and an empty field only produces a toast.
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
class RealNameSaveListener implements View.OnClickListener {

    final UserSettingRealNameActivity activity;

    RealNameSaveListener(UserSettingRealNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.realNameEditText.getText().toString().length() > 0) {
            // Kept on the activity so RealNameHandler can copy it into the global user after the
            // server answers.
            activity.realName = activity.realNameEditText.getText().toString();
            Map<String, String> params = new HashMap<String, String>();
            params.put("accesstoken", AppState.user.getToken());//Token值
            params.put("real_name", activity.realName);
            VolleyRequester mVolleyRequester = new VolleyRequester();
            mVolleyRequester.sendPostRequestWithDialog(activity,
                    activity.handler,
                    "https://api.service.example/apimber.php?s=User/editInfo/type/real_name/", "change",
                    params);
            activity.saveButton.setClickable(false);
        } else {
            AppState.showToast(activity.getApplicationContext(), "姓名不能为空");
        }
    }

}
