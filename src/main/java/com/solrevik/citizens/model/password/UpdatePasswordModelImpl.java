/*
 * Changes a password with one POST that sends authId, contractId, the new password and the old
 * one, along with the stored user id, access token and channel type 1.
 */
package com.solrevik.citizens.model.password;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class UpdatePasswordModelImpl implements UpdatePasswordModel {
    @Override
    public void updatePassword(String authId, String contractId, String password, String oldpassword, CallBack<String> callback) {
        // Unlike PasswordManagerModelImpl.updatePassword, this call goes to its own endpoint and
        // also sends the old password, with each value passed as the string given.
        EasyHttp.post(ApiConfig.UPDATE_PASSWORD_URL)//
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))//
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))//
                .headers("Channel-Type", "1")//
                .params("authId", authId)//
                .params("contractId", contractId)//
                .params("password", password)//
                .params("oldpassword", oldpassword)//
                .execute(callback);
    }
}
