/*
 * Sends the nickname change as a POST to ApiConfig.UPDATE_NICK_NAME with authId, nickName,
 * contractId and accountId as parameters, and the stored user id and access token as headers.
 */
package com.solrevik.citizens.model.account;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class EditAccountModelImpl implements EditAccountModel {

    @Override
    public void updateNickName(String authId, String nickName, String contractId, String accountId, CallBack<String> callBack) {
        // Both header values fall back to an empty string when nothing is stored, so the headers
        // are then empty.
        EasyHttp.post(ApiConfig.UPDATE_NICK_NAME)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("authId", authId)
                .params("nickName", nickName)
                .params("contractId", contractId)
                .params("accountId", accountId)
                .execute(callBack);
    }
}
