/*
 * Declares setting a password from one string, with a string result.
 */
package com.solrevik.citizens.model.password;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface PasswordSetModel {

    void addPwd(String pwd, CallBack<String>  callBack);
}
