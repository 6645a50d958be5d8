/*
 * Makes two POSTs for face login. GET_LOGIN_RP_TOKEN with the phone returns an AuthTokenBean, and
 * FACE_LOGIN with the phone and that token returns a LoginBean.
 */
package com.solrevik.citizens.model.login;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.model.auth.AuthTokenBean;

public class LoginFaceModelImpl implements LoginFaceModel {

    @Override
    public void faceLogin(String phone, String token, CallBack<LoginBean> callBack) {
        // The User-Id and Access-Token headers are read from storage here too; before a first
        // login they are empty strings.
        EasyHttp.post(ApiConfig.FACE_LOGIN)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("phone", phone)
                .params("token", token)
                .execute(callBack);
    }

    @Override
    public void getLoginRPBasicToken(String phone, CallBack<AuthTokenBean> callBack) {
        // Although it only fetches a token, this is a POST, unlike getRPBasicToken in
        // AuthModelImpl, which is a GET.
        EasyHttp.post(ApiConfig.GET_LOGIN_RP_TOKEN)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("phone", phone)
                .execute(callBack);
    }
}
