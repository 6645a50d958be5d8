/*
 * Fetches lock account management data with one GET keyed by authId and accountId, and returns it
 * to the callback as a PasswordStatusBean.
 */
package com.solrevik.citizens.model.password;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class PasswordStatusModelImpl implements PasswordStatusModel {
    @Override
    public void getLockAccountManage(String authId, String accountId, CallBack<PasswordStatusBean> callback) {
        // Both ids are taken as strings, so a caller holding int ids, as AccountManagerBean does,
        // must convert them first.
        EasyHttp.get(ApiConfig.GET_LOCK_ACCOUNT_MANAGE_URL)//
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))//
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))//
                .headers("Channel-Type", "1")//
                .params("authId", authId)//
                .params("accountId", accountId)//
                .execute(callback);
    }
}
