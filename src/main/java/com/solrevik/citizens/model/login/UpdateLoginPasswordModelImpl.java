/*
 * Posts the two reset steps with the stored User-Id and Access-Token plus Channel-Type 1; results
 * arrive as plain strings.
 */
package com.solrevik.citizens.model.login;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class UpdateLoginPasswordModelImpl implements UpdateLoginPasswordModel {

    @Override
    public void updatePwdCode(CallBack<String> callBack) {
        // No phone or other parameter is sent, so the account is identified only by the User-Id
        // and Access-Token headers.
        EasyHttp.post(ApiConfig.UPDATE_PWD_CODE)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .execute(callBack);
    }

    @Override
    public void resetPwd(String code, String pwd, CallBack<String> callBack) {
        // Call after updatePwdCode; code and pwd are posted unchanged, so any hashing of pwd must
        // happen before this call.
        EasyHttp.post(ApiConfig.RESET_LOGIN_PASSWORD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("code", code)
                .params("pwd", pwd)
                .execute(callBack);
    }
}
