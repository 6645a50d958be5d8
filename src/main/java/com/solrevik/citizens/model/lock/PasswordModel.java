/*
 * Declares one call that posts a password change with authId, type, operateType, reportData and
 * pwd.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface PasswordModel {

    void updatePwdLong(String authId, int type, int operateType, String reportData, String pwd, CallBack<PasswordBean> callBack);

}
