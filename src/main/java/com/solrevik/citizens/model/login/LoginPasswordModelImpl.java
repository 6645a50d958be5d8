/*
 * Posts phone and pwd to the password-login endpoint with the usual User-Id, Access-Token and
 * Channel-Type headers.
 */
package com.solrevik.citizens.model.login;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class LoginPasswordModelImpl implements LoginPasswordModel {

    @Override
    public void pwdLogin(String phone, String pwd, CallBack<LoginBean> callBack) {
        // No base URL is set here, unlike the SMS login, and pwd is posted exactly as passed, so
        // any hashing is the caller's job.
        EasyHttp.post(ApiConfig.PWD_LOGIN)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("phone", phone)
                .params("pwd", pwd)
                .execute(callBack);
    }
}
