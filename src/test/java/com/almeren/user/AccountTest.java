/*
 * Runs the account flows through real activities and checks each result twice. First in the app
 * itself: AppState, LocalDb, toasts, dialogs and whether screens finish. Then by posting straight
 * to the server's user endpoints. The helpers start, type, click, next, until, toast, post and
 * server come from AppTest, and each test works with a phone number from newPhone.
 */
package com.almeren.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.belvivo.activity.LoginAndRegisterActivity;
import com.belvivo.activity.Register1Activity;
import com.belvivo.activity.Register2Activity;
import com.belvivo.activity.Register3Activity;
import com.belvivo.activity.UserSettingActivity;
import com.belvivo.common.AppState;
import com.belvivo.common.LocalDb;
import com.belvivo.common.PasswordEncryptor;
import com.belvivo.common.VolleyRequester;
import com.belvivo.ui.LogingActivity;
import com.belvivo.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Signing up, in and out (J1, J9-J13). */
public class AccountTest extends AppTest {

    /** J10: phone and password sign the member in and keep him in the local database. */
    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        String phone = newPhone();
        register(phone, "secret123");
        LoginAndRegisterActivity login = start(LoginAndRegisterActivity.class, new Intent());
        type(login, R.id.login_editText_username, phone);
        // A wrong password comes first: the refusal must arrive as a toast and leave the screen
        // open, and the right password is then typed into the same activity.
        type(login, R.id.login_editText_password, "wrong-password");
        click(login, R.id.login_button_login);
        until("the refusal", () -> "用户名或密码错误".equals(toast()));
        assertFalse(login.isFinishing());

        type(login, R.id.login_editText_password, "secret123");
        click(login, R.id.login_button_login);
        until("the login to finish", login::isFinishing);
        // A successful login hands back the result extra "login" with the value "loginfinish"
        // before the screen finishes.
        assertEquals("loginfinish", shadowOf(login).getResultIntent().getStringExtra("login"));
        assertTrue(AppState.isLoggedIn());
        assertEquals(phone, AppState.user.getMobile());
        // The stored password is the PasswordEncryptor form, not the text that was typed.
        assertEquals(PasswordEncryptor.encrypt("secret123"), AppState.user.getPassword());
        LocalDb db = new LocalDb(login);
        // The token in memory must equal the token column of the newest User row, and
        // loadOldAccount must give back the same phone.
        assertEquals(AppState.user.getToken(), db.getIdValue("User", db.getLastId("User"), "token"));
        assertEquals(phone, AppState.loadOldAccount(login));
    }

    /** J11: the phone gets a code, the code and a password make the account. */
    @Test
    public void registersWithPhoneAndSmsCode() throws Exception {
        String phone = newPhone();
        LoginAndRegisterActivity login = start(LoginAndRegisterActivity.class, new Intent());
        click(login, R.id.login_textView_register);
        Register1Activity step1 = next(login, Register1Activity.class);
        // The next button stays unclickable until a number is typed and the agreement box is
        // checked; the two asserts test each condition alone.
        assertFalse("next needs a number", step1.findViewById(R.id.register1_button_next).isClickable());
        type(step1, R.id.register1_editText_phone, phone);
        assertFalse("next needs the agreement", step1.findViewById(R.id.register1_button_next).isClickable());
        click(step1, R.id.register1_checkBox_protocol);
        click(step1, R.id.register1_button_next);
        Register2Activity step2 = next(step1, Register2Activity.class);
        // The code is read from the server object in the test, not from an SMS, so the flow needs
        // no real phone.
        String code = server.verifyCode(phone);
        assertNotNull("the SMS was sent", code);
        type(step2, R.id.register2_editText_code, code);
        click(step2, R.id.register2_button_next);
        Register3Activity step3 = next(step2, Register3Activity.class);
        type(step3, R.id.register3_editText_Password, "Secret123");
        click(step3, R.id.register3_button_Finish);
        until("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("注册成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // After the neutral button of the success dialog is pressed, the two returnTo calls walk
        // back through step 2 to step 1, which must then be finishing.
        answerDialog(DialogInterface.BUTTON_NEUTRAL);
        returnTo(step2, step3);
        returnTo(step1, step2);
        assertTrue("the whole flow closes", step1.isFinishing());

        // The new account is checked outside the app: a direct login post with the encrypted
        // password must answer with success true.
        String answer = post("User/login/", "username", phone, "password", PasswordEncryptor.encrypt("Secret123"));
        assertTrue(answer, answer.contains("\"success\":true"));
    }

    /** J11: a refused registration says why and keeps its screen open. */
    @Test
    public void refusedRegistrationStaysOpen() throws Exception {
        String phone = newPhone();
        register(phone, "secret123");
        // Starts at the third step directly, with a phone that was registered just above, so the
        // expected answer is the already-registered toast.
        Register3Activity step3 = start(Register3Activity.class, new Intent().putExtra("phone", phone).putExtra("code", "000000"));
        type(step3, R.id.register3_editText_Password, "Secret123");
        click(step3, R.id.register3_button_Finish);
        until("the refusal", () -> "该手机号已注册".equals(toast()));
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // A refusal may show no dialog or a closed one; either way the screen must not finish.
        assertTrue("no dialog closes the screen", shown == null || !shown.isShowing());
        assertFalse(step3.isFinishing());
    }

    /** J12: a verify code lets the member set a new password. */
    @Test
    public void recoversForgottenPassword() throws Exception {
        String phone = newPhone();
        register(phone, "oldpass1");
        LoginAndRegisterActivity login = start(LoginAndRegisterActivity.class, new Intent());
        click(login, R.id.login_textView_forget);
        Register1Activity step1 = next(login, Register1Activity.class);
        // The forgot-password link reuses Register1 with the extra activity set to findPassword;
        // the same three steps then set the new password.
        assertEquals("findPassword", step1.getIntent().getStringExtra("activity"));
        type(step1, R.id.register1_editText_phone, phone);
        click(step1, R.id.register1_checkBox_protocol);
        click(step1, R.id.register1_button_next);
        Register2Activity step2 = next(step1, Register2Activity.class);
        type(step2, R.id.register2_editText_code, server.verifyCode(phone));
        click(step2, R.id.register2_button_next);
        Register3Activity step3 = next(step2, Register3Activity.class);
        type(step3, R.id.register3_editText_Password, "newpass1");
        click(step3, R.id.register3_button_Finish);
        until("the answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);

        // Afterwards only the new password logs in, and the old one must be refused.
        assertTrue(post("User/login/", "username", phone, "password", PasswordEncryptor.encrypt("newpass1")).contains("\"success\":true"));
        assertTrue(post("User/login/", "username", phone, "password", PasswordEncryptor.encrypt("oldpass1")).contains("\"success\":false"));
    }

    /** J1: a member who signed in before is signed in again when the app opens. */
    @Test
    public void opensLoggedIn() throws Exception {
        String phone = signIn();
        String oldToken = AppState.user.getToken();
        // A new process: statics as declared, the database kept.
        AppState.user = new com.belvivo.bean.User();
        AppState.registrationId = null;
        VolleyRequester.requestQueue = null;
        LocalDb.db = null;

        // From the saved account alone, the splash screen must reach MainActivity and obtain a
        // token different from the old one.
        LogingActivity splash = start(LogingActivity.class, new Intent());
        MainActivity main = next(splash, MainActivity.class);
        until("the new session", () -> AppState.user.getToken() != null && !oldToken.equals(AppState.user.getToken()));
        assertTrue(AppState.isLoggedIn());
        // getMobile is compared through toString, so its type need not be String.
        assertEquals(phone, AppState.user.getMobile().toString());
        assertTrue(main.findViewById(R.id.FrameLayout_fragment) != null);
    }

    /** J9: a token the server no longer knows signs the member out and asks him to log in. */
    @Test
    public void invalidSessionLeadsToLogin() throws Exception {
        signIn();
        // The logout is posted to the server directly, so the app still holds a token the server
        // rejects. The next silent request, passed through parseResponse, must then open
        // LoginAndRegisterActivity, show a toast and clear the login state.
        post("User/logout/", "accesstoken", AppState.user.getToken());
        UserSettingActivity settings = start(UserSettingActivity.class, new Intent());
        new VolleyRequester().sendGetRequestSilently(settings, new android.os.Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                VolleyRequester.parseResponse(settings, msg);
            }
        }, "https://api.shop.example/apimber.php?s=/user/getUserInfo/accesstoken/" + AppState.user.getToken(), "user");
        // peekNextStartedActivity waits for the start without consuming it; getNextStartedActivity
        // then takes it for the class check.
        until("the login screen", () -> shadowOf(settings.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginAndRegisterActivity.class.getName(),
                shadowOf(settings.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请您先登录", toast());
        assertFalse(AppState.isLoggedIn());
    }

    /** J13: logging out ends the session on the server and on the phone. */
    @Test
    public void logsOut() throws Exception {
        signIn();
        String token = AppState.user.getToken();
        UserSettingActivity settings = start(UserSettingActivity.class, new Intent());
        click(settings, R.id.usersetting_button_ExitUser);
        until("the screen to close", settings::isFinishing);
        assertFalse(AppState.isLoggedIn());
        // Idles 500 ms before the old token is tried directly, since the screen may finish before
        // the server has handled the logout.
        idle(500);
        assertTrue(post("user/getUserInfo/", "accesstoken", token).contains("10002"));
    }
}
