/*
 * Receives the result of changing the password: a message, or a code and message.
 */
package com.solrevik.citizens.ui.view;

public interface UpdatePasswordView {
    void updatePasswordSuccess(String message);//修改密码

    void updatePasswordFailed(int code, String msg);//修改密码
}
