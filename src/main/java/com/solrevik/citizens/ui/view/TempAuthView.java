/*
 * Receives a temporary lock password as a String, or a failure code and message.
 */
package com.solrevik.citizens.ui.view;

public interface TempAuthView {
    void addTempAuthSuccess(String data);//获取临时门锁密码

    void addTempAuthFailed(int code, String msg);//获取临时门锁密码
}
