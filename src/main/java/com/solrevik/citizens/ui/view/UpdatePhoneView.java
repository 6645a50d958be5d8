/*
 * Receives the phone change result as a bean and the verification code request as a message, each
 * with a code-and-message failure method.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.phone.UpdatePhoneBean;

public interface UpdatePhoneView {
    void updatePhoneSuccess(UpdatePhoneBean data);//修改手机号

    void updatePhoneFailed(int code, String msg);//修改手机号

    void updatePhoneCodeSuccess(String message);//修改手机号获取验证码

    void updatePhoneCodeFailed(int code, String msg);//修改手机号获取验证码
}
