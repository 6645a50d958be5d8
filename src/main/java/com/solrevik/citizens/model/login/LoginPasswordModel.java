/*
 * Declares password login by phone, answering with a LoginBean through the callback.
 */
package com.solrevik.citizens.model.login;

import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * 密码登录，pwd 为密码的 MD5。
 */
public interface LoginPasswordModel {
    void pwdLogin(String phone, String pwd, CallBack<LoginBean> callBack);
}
