/*
 * Login-flow tests on top of AppTestCase, each driving real activities against the local backend,
 * which is reset to its seed before each test. They cover the launcher's choice of first screen,
 * SMS-code login and the stored user, input checks and error messages, and the fallback to the
 * second backend. They also cover password login with first-time password setting, the face-login
 * path and resetting the password by SMS code. Screens reached by intents are opened by passing
 * the captured intent to start.
 */
package com.solrevik.citizens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solrevik.citizens.ui.activity.LauncherActivity;
import com.solrevik.citizens.ui.activity.LoginByFaceActivity;
import com.solrevik.citizens.ui.activity.LoginFailedActivity;
import com.solrevik.citizens.ui.activity.LoginPasswordActivity;
import com.solrevik.citizens.ui.activity.SetLoginPasswordActivity;
import com.solrevik.citizens.ui.activity.UpdateLoginPasswordActivity;
import com.solrevik.citizens.ui.dialog.ErrorCodeDialog;
import com.solrevik.citizens.ui.activity.LoginActivity;
import com.solrevik.citizens.ui.activity.MainActivity;
import com.solrevik.citizens.utils.SPreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Start and log in. */
public class LoginJobsTest extends AppTestCase {

    @Test
    public void launcherOpensLoginThenMainOnceLoggedIn() {
        // Without the IS_LOGIN preference the launcher goes to LoginActivity; once it is set to
        // true, a fresh launcher goes to MainActivity.
        LauncherActivity first = start(LauncherActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(first).getComponent().getClassName());
        SPreferenceUtil.setValue("IS_LOGIN", true);
        LauncherActivity again = start(LauncherActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void smsLoginStoresUserAndOpensMain() {
        MainActivity main = loginToMain();
        // Login leaves IS_LOGIN true and stores the user as JSON under USER_INFO_KEY, and that
        // JSON's phone is the one logged in with.
        assertEquals(true, SPreferenceUtil.getValue("IS_LOGIN", false));
        assertEquals(PHONE, new com.google.gson.Gson().fromJson(SPreferenceUtil.getValue("USER_INFO_KEY", ""),
                com.solrevik.citizens.model.main.UserBean.class).getPhone());
    }

    @Test
    public void smsLoginRules() {
        LoginActivity login = start(LoginActivity.class);
        // With no phone number typed, asking for a code only shows the please-input toast.
        click(login, R.id.tv_get_phone_code);
        assertEquals(login.getString(R.string.please_input_phone_number), toast());
        // A five-digit number fails the phone format check on login.
        type(login, R.id.et_phone_number, "12345");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.please_check_correct_phone_number), toast());
        // "get code" starts the 60 s countdown
        type(login, R.id.et_phone_number, PHONE);
        click(login, R.id.tv_get_phone_code);
        // The code button turning unclickable marks the countdown as started.
        waitUntil(() -> !((android.widget.TextView) login.findViewById(R.id.tv_get_phone_code)).isClickable());
        // a wrong code shows the backend's message
        type(login, R.id.et_phone_code, "000000");
        click(login, R.id.btn_login);
        // The login button being enabled again marks the end of the failed request, after which
        // the toast holds the backend's text.
        waitUntil(() -> login.findViewById(R.id.btn_login).isEnabled());
        assertEquals("验证码错误", toast());
    }

    @Test
    public void unknownPhoneShowsErrorDialogAndTransportFailureRetriesOnSecondBackend() {
        LoginActivity login = start(LoginActivity.class);
        // No code was sent for this number, and the test expects the backend to answer with an
        // error that the app shows as ErrorCodeDialog.
        type(login, R.id.et_phone_number, "13600000000");
        type(login, R.id.et_phone_code, "123456");
        click(login, R.id.btn_login);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ErrorCodeDialog);
        // the first backend is unreachable (1000-1010): the login is tried once more on the PHP backend
        ApiConfig.BASE_URL_BY_JAVA = server.root() + "/gone/";
        LoginActivity again = start(LoginActivity.class);
        type(again, R.id.et_phone_number, PHONE);
        click(again, R.id.tv_get_phone_code);
        waitUntil(() -> server.smsCode(PHONE) != null);
        type(again, R.id.et_phone_code, server.smsCode(PHONE));
        click(again, R.id.btn_login);
        // Reaching MainActivity is the proof that the second backend served the login.
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void passwordLoginAndFirstLoginSettingThePassword() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone_number, PHONE);
        click(login, R.id.tv_password_for_login);
        LoginPasswordActivity byPassword = start(LoginPasswordActivity.class, nextStarted(login));
        // A wrong password only has to produce some toast; its text is not checked.
        type(byPassword, R.id.et_password, "wrong123");
        click(byPassword, R.id.btn_login);
        waitUntil(() -> toast() != null);
        // abc12345 is the password the test expects the seed to hold for PHONE.
        type(byPassword, R.id.et_password, "abc12345");
        click(byPassword, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), nextStarted(byPassword).getComponent().getClassName());

        // a user without a login password sets one first
        LoginActivity first = start(LoginActivity.class);
        // This second seeded number is expected to have no login password, so SMS login leads to
        // SetLoginPasswordActivity instead of the main screen.
        type(first, R.id.et_phone_number, "13900000000");
        click(first, R.id.tv_get_phone_code);
        waitUntil(() -> server.smsCode("13900000000") != null);
        type(first, R.id.et_phone_code, server.smsCode("13900000000"));
        click(first, R.id.btn_login);
        SetLoginPasswordActivity set = start(SetLoginPasswordActivity.class, nextStarted(first));
        type(set, R.id.et_password, "abcd1234");
        // The confirmation differs in its last character, so the mismatch toast must appear.
        type(set, R.id.et_commit_password, "abcd1235");
        click(set, R.id.btn_set_password);
        assertEquals(set.getString(R.string.new_password_and_the_confirm_password_should_be_the_same), toast());
        type(set, R.id.et_commit_password, "abcd1234");
        click(set, R.id.btn_set_password);
        assertEquals(MainActivity.class.getName(), nextStarted(set).getComponent().getClassName());
    }

    @Test
    public void loginHelpLeadsToFaceLoginWhichShowsTheFailedCheck() {
        LoginFailedActivity help = start(LoginFailedActivity.class);
        click(help, R.id.tv_brush_face_login);
        // The help screen's face-login entry starts LoginByFaceActivity, opened here from the
        // captured intent.
        LoginByFaceActivity face = start(LoginByFaceActivity.class, nextStarted(help));
        type(face, R.id.et_phone_number, PHONE);
        click(face, R.id.btn_face_login);
        // the real-person check of the stand-in never passes: the app shows its failure
        waitUntil(() -> face.getString(R.string.auth_failed).equals(toast()));
    }

    @Test
    public void resetLoginPasswordBySmsCode() {
        loginToMain();
        // The code left over from loginToMain is kept, so the wait below needs a new, different
        // code for PHONE.
        String smsBefore = server.smsCode(PHONE);
        Intent intent = new Intent(app, UpdateLoginPasswordActivity.class).putExtra("PHONE_NUMBER", PHONE);
        UpdateLoginPasswordActivity reset = start(UpdateLoginPasswordActivity.class, intent);
        click(reset, R.id.tv_get_phone_code);
        waitUntil(() -> server.smsCode(PHONE) != null && !server.smsCode(PHONE).equals(smsBefore));
        type(reset, R.id.et_phone_code, server.smsCode(PHONE));
        type(reset, R.id.et_new_password, "newpass12");
        type(reset, R.id.et_commit_password, "newpass12");
        click(reset, R.id.btn_set_password);
        // Finishing the screen is the signal that the reset request succeeded; the success toast
        // is checked after that.
        waitUntil(reset::isFinishing);
        assertEquals(reset.getString(R.string.update_login_password_success), toast());
    }
}
