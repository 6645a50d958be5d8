/*
 * Receives the results of requesting a verification code and of resetting the password, each as a
 * message or as a code and message.
 */
package com.solrevik.citizens.ui.view;

public interface UpdateLoginPasswordView {

    void updatePwdCodeSuccess(String message);//修改登录密码获取验证码

    void updatePwdCodeFailed(int code, String message);//修改登录密码获取验证码

    void resetPwdSuccess(String message);//直接重置新密码

    void resetPwdFailed(int code, String message);//直接重置新密码
}
