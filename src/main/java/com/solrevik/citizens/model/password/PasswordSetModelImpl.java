/*
 * Posts the given password as the pwd parameter to the login-password endpoint, together with the
 * stored user id, access token and channel type 1.
 */
package com.solrevik.citizens.model.password;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class PasswordSetModelImpl implements PasswordSetModel {

    @Override
    public void addPwd(String pwd, CallBack<String> callBack) {
        // pwd goes out unchanged, and the callback receives a string result.
        EasyHttp.post(ApiConfig.SET_LOGIN_PASSWORD)//
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))//
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))//
                .headers("Channel-Type", "1")//
                .params("pwd",pwd)
                .execute(callBack);
    }
}
