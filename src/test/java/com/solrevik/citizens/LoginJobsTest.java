package com.solrevik.citizens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.solrevik.citizens.ui.activity.LauncherActivity;
import com.solrevik.citizens.ui.activity.LoginActivity;
import com.solrevik.citizens.ui.activity.MainActivity;
import com.solrevik.citizens.utils.SPreferenceUtil;

import org.junit.Test;

/** Jobs 1-5: start and log in. */
public class LoginJobsTest extends AppTestCase {

    @Test
    public void launcherOpensLoginThenMainOnceLoggedIn() {
        LauncherActivity first = start(LauncherActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(first).getComponent().getClassName());
        SPreferenceUtil.setValue("IS_LOGIN", true);
        LauncherActivity again = start(LauncherActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void smsLoginStoresUserAndOpensMain() {
        MainActivity main = loginToMain();
        assertEquals(true, SPreferenceUtil.getValue("IS_LOGIN", false));
        assertEquals(PHONE, new com.google.gson.Gson().fromJson(SPreferenceUtil.getValue("USER_INFO_KEY", ""),
                com.solrevik.citizens.model.main.UserBean.class).getPhone());
    }
}
