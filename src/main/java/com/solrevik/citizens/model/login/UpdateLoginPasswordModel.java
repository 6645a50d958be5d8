/*
 * Declares requesting a reset code, then submitting that code with the new password.
 */
package com.solrevik.citizens.model.login;

import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * 通过短信验证码重置登录密码（手机号取当前登录用户）。
 */
public interface UpdateLoginPasswordModel {
    void updatePwdCode(CallBack<String> callBack);

    void resetPwd(String code, String pwd, CallBack<String> callBack);
}
