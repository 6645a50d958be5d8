/*
 * Declares changing a password using authId, contractId, the new password and the old one.
 */
package com.solrevik.citizens.model.password;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface UpdatePasswordModel {
    //密码管理-修改密码
    void updatePassword(String authId, String contractId, String password, String oldpassword, CallBack<String> callback);
}
