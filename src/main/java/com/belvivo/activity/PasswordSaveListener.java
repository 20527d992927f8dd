/*
 * When save is tapped, checks the length of the new password. If it has at least six characters,
 * it POSTs the encrypted old and new passwords with the user's token to the password edit endpoint
 * under the action "change", which PasswordHandler handles.
 */
package com.belvivo.activity;

import android.view.View;

import com.belvivo.common.AppState;
import com.belvivo.common.PasswordEncryptor;
import com.belvivo.common.VolleyRequester;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 密码界面的保存按钮的单击监听器
 *
 */
class PasswordSaveListener implements View.OnClickListener {

    final UserSettingPassWordActivity activity;

    PasswordSaveListener(UserSettingPassWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Kept in plain text on the activity before validation, so PasswordHandler can later
        // encrypt it and rate its strength.
        activity.password = activity.newPasswordEditText.getText()
                .toString();
        // Only length is checked: five characters fail and six pass. The old password field is
        // sent without any check.
        if (activity.password.length() >= 6) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("accesstoken", AppState.user.getToken());//Token值
            params.put("opassword", PasswordEncryptor.encrypt(activity.oldPasswordEditText.getText().toString()));
            params.put("npassword", PasswordEncryptor.encrypt(activity.password));
            VolleyRequester mVolleyRequester = new VolleyRequester();
            mVolleyRequester.sendPostRequestWithDialog(activity,
                    activity.handler,
                    "https://api.service.example/apimber.php?s=User/editInfo/type/password/", "change",
                    params);
            activity.saveButton.setClickable(false);
        } else {
            AppState.showToast(activity.getApplicationContext(), "密码不合法");
        }
    }

}
