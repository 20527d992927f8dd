/*
 * Drives the member's profile and settings screens end to end. Each test signs in and opens a
 * screen, either directly or from the main screen's fourth tab. It then types and clicks through
 * the screen and checks two things: the in-memory member in AppState, and what the server returns
 * for that member. The server-side checks go through userInfo or a fresh login post, so a change
 * that only updated the phone would still fail. Screens reached by a click are picked up with next
 * from the activity that started them. Waits on finishing screens keep the steps in order.
 */
package com.belvivo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.app.Activity;

import com.almeren.user.AppTest;
import com.almeren.user.R;
import com.belvivo.common.AppState;
import com.belvivo.common.ImagePicker;
import com.belvivo.common.PasswordEncryptor;
import com.belvivo.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The member's own page and settings (J14-J21). */
public class ProfileTest extends AppTest {

    /**
     * Reads the member's record straight from the server with the current token, so the assertions
     * see what was stored there rather than what the app holds.
     */
    private static String userInfo() throws Exception {
        return post("user/getUserInfo/", "accesstoken", AppState.user.getToken());
    }

    /** J14: the profile tab greets the member and opens his settings. */
    @Test
    public void showsMyProfile() throws Exception {
        String phone = signIn();
        MainActivity main = home();
        click(main, R.id.indexRadioButton4);
        // The name shown for a newly signed-in member is expected to equal the phone number
        // returned by signIn.
        until("the member's name", () -> phone.equals(text(main, R.id.fragment4_TextView_UserName)));
        click(main, R.id.fragment4_RelativeLayout_top);
        UserSettingActivity settings = next(main, UserSettingActivity.class);
        assertEquals(phone, text(settings, R.id.usersetting_TextView_Userphone));
    }

    /** J15: a picture from the gallery, cropped, becomes the avatar. */
    @Test
    public void changesAvatar() throws Exception {
        signIn();
        UserSettingActivity settings = start(UserSettingActivity.class, new Intent());
        click(settings, R.id.usersetting_relativeLayout_Image);
        // Item 1 of the picture dialog is the one that starts a content picker, as the GET_CONTENT
        // check below confirms.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());

        // A real 60 by 60 green PNG is written to the cache, so the Uri handed back from the
        // picker points at a file that can be decoded.
        File picture = new File(settings.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Handing back the picked file's Uri must make the activity start the crop step, which is
        // read as the next started activity.
        shadowOf(settings).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The phone keeps its data in /data/data/<package>; the crop tool writes its output where asked.
        new File("/data/data/" + settings.getPackageName()).mkdirs();
        // The crop result is read from ImagePicker.cropUri rather than from result data. That is
        // why the JPEG is written there and the result below carries null data. Its parent folders
        // are created first because they may not exist yet.
        File cropped = new File(ImagePicker.cropUri.getPath());
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, null);
        // The photo path only gains the upload folder once the upload has finished, so the test
        // waits on it before asking the server.
        until("the avatar's path", () -> AppState.user.getPhoto() != null && AppState.user.getPhoto().contains("Uploads/Picture/"));
        assertTrue(userInfo().contains("avatar_"));
    }

    /** J16: nickname, real name and e-mail go to the server and the phone. */
    @Test
    public void editsNameRealNameAndEmail() throws Exception {
        signIn();
        UserSettingActivity settings = start(UserSettingActivity.class, new Intent());
        click(settings, R.id.usersetting_relativeLayout_Name);
        UserSettingNameActivity name = next(settings, UserSettingNameActivity.class);
        type(name, R.id.usersting_editText_username, "小王");
        click(name, R.id.usersting_button_username);
        // Each sub-screen must be finishing before the next row is clicked, because those clicks
        // go to the settings screen underneath.
        until("the nickname to be saved", name::isFinishing);
        click(settings, R.id.usersetting_relativeLayout_realName);
        UserSettingRealNameActivity realName = next(settings, UserSettingRealNameActivity.class);
        type(realName, R.id.usersting_editText_realname, "王小明");
        click(realName, R.id.usersting_button_realname);
        until("the real name to be saved", realName::isFinishing);
        click(settings, R.id.usersetting_relativeLayout_Email);
        UserSettingEmailActivity email = next(settings, UserSettingEmailActivity.class);
        type(email, R.id.userset_editText_email, "wang@example.com");
        click(email, R.id.userset_Button_email);
        until("the e-mail to be saved", email::isFinishing);

        // Only the nickname is checked in memory; all three fields are checked in the server's
        // reply. The reply is also the failure message, so a mismatch shows the whole record.
        assertEquals("小王", AppState.user.getNickname());
        String info = userInfo();
        assertTrue(info, info.contains("\"nickname\":\"小王\"") && info.contains("\"real_name\":\"王小明\"")
                && info.contains("\"email\":\"wang@example.com\""));
    }

    /** J17: the old password changes to the new one. */
    @Test
    public void changesPassword() throws Exception {
        String phone = signIn();
        UserSettingPassWordActivity password = start(UserSettingPassWordActivity.class, new Intent());
        // The first field takes secret123 as the current password and the second takes the new
        // one.
        type(password, R.id.userset_password_EditText1, "secret123");
        type(password, R.id.userset_password_EditText2, "better456");
        click(password, R.id.userset_password_button);
        until("the new password", password::isFinishing);
        // The member keeps the encrypted form, not the plain text. Logging in afresh with that
        // same form proves the server changed too.
        assertEquals(PasswordEncryptor.encrypt("better456"), AppState.user.getPassword());
        assertTrue(post("User/login/", "username", phone, "password", PasswordEncryptor.encrypt("better456")).contains("\"success\":true"));
    }

    /** J18: a new phone number replaces the bound one. */
    @Test
    public void changesBoundPhone() throws Exception {
        signIn();
        String newPhone = newPhone();
        UserSettingActivity settings = start(UserSettingActivity.class, new Intent());
        click(settings, R.id.usersetting_relativeLayout_Phone);
        ResetPhone1Activity step1 = next(settings, ResetPhone1Activity.class);
        // 123456 is accepted as the code for the current phone, since the test moves straight on
        // to step two.
        type(step1, R.id.resetphone1_editText_verify, "123456");
        click(step1, R.id.resetphone1_button_next);
        ResetPhone2Activity step2 = next(step1, ResetPhone2Activity.class);
        type(step2, R.id.resetphone2_EditText_newphone, newPhone);
        click(step2, R.id.resetphone2_Button_time);
        // The new phone's code is read from the test server once the send button has triggered it.
        until("the code sent to the new phone", () -> server.verifyCode(newPhone) != null);
        // A wrong code binds nothing.
        String wrong = server.verifyCode(newPhone).equals("000000") ? "111111" : "000000";
        // Whichever of 000000 and 111111 differs from the real code is typed, so this attempt is
        // wrong for certain.
        type(step2, R.id.resetphone2_editText_verify, wrong);
        click(step2, R.id.resetphone2_button_next);
        until("the refusal", () -> "验证码错误".equals(toast()));
        assertNotEquals(newPhone, AppState.user.getMobile());
        type(step2, R.id.resetphone2_editText_verify, server.verifyCode(newPhone));
        click(step2, R.id.resetphone2_button_next);
        until("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The mobile is checked only after the result dialog's neutral button has been answered.
        answerDialog(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(newPhone, AppState.user.getMobile());
        assertTrue(userInfo().contains("\"mobile\":\"" + newPhone + "\""));
    }

    /** J19: the invitation link names the member and goes to a share screen. */
    @Test
    public void sharesInvitationLink() throws Exception {
        signIn();
        MainActivity main = home();
        click(main, R.id.indexRadioButton4);
        click(main, R.id.activity_aboutus_RelativeLayout_share);
        // The share screen is a chooser that wraps the real ACTION_SEND intent in EXTRA_INTENT, so
        // the inner intent is unpacked first.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("s=User/register/reference/" + AppState.user.getUid()));
    }

    /** J20: clearing the cache empties the cache folder. */
    @Test
    public void clearsCache() throws Exception {
        // No sign-in is needed here, because clearing works on the activity's own cache folder.
        SettingActivity settings = start(SettingActivity.class, new Intent());
        File cached = new File(settings.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        click(settings, R.id.activity_setting_button_clear);
        // The file is checked only after the confirmation dialog's neutral button has been
        // answered.
        answerDialog(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(cached.exists());
        assertEquals("清空成功", toast());
    }

    /** J21: about us leads to feedback, which reaches the server, and to the user agreement. */
    @Test
    public void sendsFeedbackAndShowsTheAgreement() throws Exception {
        signIn();
        AboutUsActivity about = start(AboutUsActivity.class, new Intent());
        click(about, R.id.activity_aboutus_button_UserAgreement);
        // The agreement screen is only checked to open. The about screen then starts feedback,
        // which is read again with next from about.
        next(about, ProtocolActivity.class);
        click(about, R.id.activity_aboutus_button_opinion);
        FeedbackActivity feedback = next(about, FeedbackActivity.class);
        type(feedback, R.id.feedback_editText, "希望增加更多商家");
        click(feedback, R.id.feedback_button);
        // Sending goes through a confirmation dialog first. The thanks toast and the screen
        // finishing show that the send succeeded.
        answerDialog(DialogInterface.BUTTON_NEUTRAL);
        until("the thanks", () -> "感谢您的反馈".equals(toast()));
        assertTrue(feedback.isFinishing());
    }
}
