/*
 * Fetches the co-residents of a contract with a GET request. It sends the stored user id and
 * access token, read at call time, and a fixed channel type as headers. No baseUrl is set here,
 * unlike the payment requests.
 */
package com.solrevik.citizens.model.people;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class LivePeopleModelImpl implements LivePeopleModel {
    @Override
    public void getCoResidentList(String contractId, CallBack<LivePeopleBean> callBack) {
        EasyHttp.get(ApiConfig.GET_CORES_INDENTLIST_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId",contractId)
                .execute(callBack);
    }
}
