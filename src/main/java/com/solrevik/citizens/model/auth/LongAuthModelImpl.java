/*
 * addLongAuth POSTs contractId, nickName and phone to ADD_LONG_AUTH. getCoResidentDetails GETs
 * GET_CO_RESIDENT_DETAILS with authId. Both carry the stored user id and access token headers and
 * Channel-Type 1.
 */
package com.solrevik.citizens.model.auth;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.model.people.LivePeopleDetailBean;

public class LongAuthModelImpl implements LongAuthModel {

    @Override
    public void addLongAuth(String contractId, String nickName, String phone, CallBack<String> callBack) {
        // The header values are read from SPreferenceUtil at each call, so a new login takes
        // effect on the next request.
        EasyHttp.post(ApiConfig.ADD_LONG_AUTH)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .params("nickName", nickName)
                .params("phone", phone)
                .execute(callBack);
    }

    @Override
    public void getCoResidentDetails(String authId, CallBack<LivePeopleDetailBean> callBack) {
        // authId goes as a parameter of the GET, and the details come back as a
        // LivePeopleDetailBean.
        EasyHttp.get(ApiConfig.GET_CO_RESIDENT_DETAILS)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("authId", authId)
                .execute(callBack);
    }
}
