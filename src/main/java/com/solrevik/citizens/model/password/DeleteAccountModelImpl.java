package com.solrevik.citizens.model.password;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * Posts only contractId to the account delete endpoint, using the same headers as every other call here.
 */
public class DeleteAccountModelImpl implements DeleteAccountModel {
    @Override
    public void deleteAccount(long contractId, CallBack<String> callback) {
        // Sends the contractId as decimal text; the response body is handed to the callback as a
        // String.
        EasyHttp.post(ApiConfig.DELETE_AUTH_ACCOUNT_URL)//
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))//
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))//
                .headers("Channel-Type", "1")//
                .params("contractId", String.valueOf(contractId))//
                .execute(callback);

    }
}
