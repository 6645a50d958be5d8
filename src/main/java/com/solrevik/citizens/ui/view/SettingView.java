/*
 * Receives the outcome of logging out: a message on success, or a code and message on failure.
 */
package com.solrevik.citizens.ui.view;

public interface SettingView {
    //退出登录成功
    void doLoginOutSuccess(String message);
    //退出登录失败
    void doLoginOutFailed(int code, String message);
}
