/*
 * Both calls are keyed by phone number, and faceLogin answers with a LoginBean.
 */
package com.solrevik.citizens.model.login;

import com.solrevik.citizens.model.auth.AuthTokenBean;
import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * 刷脸登录：先取实人认证 token，认证后用它登录。
 */
public interface LoginFaceModel {
    void faceLogin(String phone, String token, CallBack<LoginBean> callBack);

    void getLoginRPBasicToken(String phone, CallBack<AuthTokenBean> callBack);
}
