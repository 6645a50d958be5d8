/*
 * Reads IS_LOGIN with a false default, so a missing value routes to the login screen.
 */
package com.solrevik.citizens.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solrevik.citizens.utils.DBConstants;
import com.solrevik.citizens.utils.SPreferenceUtil;

/**
 * 启动页：已登录进入首页，否则进入登录页。
 */
public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isLogin = SPreferenceUtil.getValue(DBConstants.IS_LOGIN, false);
        startActivity(new Intent(this, isLogin ? MainActivity.class : LoginActivity.class));
        // Finishing removes the launcher from the back stack, so pressing Back on the next screen
        // does not return here.
        finish();
    }
}
