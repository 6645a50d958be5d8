/*
 * Posts a visitor's temporary password for a contract to ADD_TEMP_AUTH, with its start and end
 * times and the nickname. The stored user id and access token go as headers, with Channel-Type 1.
 */
package com.solrevik.citizens.model.auth;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class TempAuthModelImpl implements TempAuthModel {

    @Override
    public void addTempAuth(String contractId, String password, String startTime, String endTime, String nickName, CallBack<String> callBack) {
        // The times are sent as the strings given; their format is set by the caller and not
        // checked here.
        EasyHttp.post(ApiConfig.ADD_TEMP_AUTH)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .params("password", password)
                .params("startTime", startTime)
                .params("endTime", endTime)
                .params("nickName", nickName)
                .execute(callBack);
    }
}
