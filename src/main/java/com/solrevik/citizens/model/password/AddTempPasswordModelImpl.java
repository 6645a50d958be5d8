/*
 * Sends both temporary-password requests through EasyHttp with the user id, access token and
 * channel-type headers shared by these models. Each request hands its result to the caller's
 * callback.
 */
package com.solrevik.citizens.model.password;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class AddTempPasswordModelImpl implements AddTempPasswordModel {
    @Override
    public void addTempAuthLong(String contractId, String startTime, String endTime, String nickName, CallBack<TempPasswordBean> callback) {
        // All four values go out exactly as given, with no parsing or checks here, so the start
        // and end times must already be in the form the server expects.
        EasyHttp.post(ApiConfig.ADD_TEMP_AUTHLONG_URL)//
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))//
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))//
                .headers("Channel-Type", "1")//
                .params("contractId", contractId)//
                .params("startTime",startTime)//
                .params("endTime",endTime)//
                .params("nickName",nickName)//
                .execute(callback);
    }

    @Override
    public void getAccountDetails(String accountId, CallBack<TempPasswordDetailBean> callback) {
        // A GET keyed only by accountId; the callback is typed to receive a
        // TempPasswordDetailBean.
        EasyHttp.get(ApiConfig.GET_ACCOUNT_DETAILS_URL)//
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))//
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))//
                .headers("Channel-Type", "1")//
                .params("accountId", accountId)//
                .execute(callback);
    }
}
