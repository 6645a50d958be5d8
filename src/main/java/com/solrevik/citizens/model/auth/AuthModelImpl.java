/*
 * Each of the three calls is a GET with no parameters to its own ApiConfig address. Each carries
 * the stored USER_ID and PREFIX_ACCESS_TOKEN values as the User-Id and Access-Token headers, plus
 * Channel-Type 1. The answer goes to a callback typed AuthTokenBean, AuthResultBean or UserBean.
 */
package com.solrevik.citizens.model.auth;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.model.main.UserBean;

public class AuthModelImpl implements AuthModel {

    @Override
    public void getRPBasicToken(CallBack<AuthTokenBean> callBack) {
        // The returned token is for one real-person check.
        EasyHttp.get(ApiConfig.GET_RP_TOKEN)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .execute(callBack);
    }

    @Override
    public void getAuthResult(CallBack<AuthResultBean> callBack) {
        // Reads the outcome of the check; state 1 in AuthResultBean means it passed.
        EasyHttp.get(ApiConfig.GET_AUTH_RESULT)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .execute(callBack);
    }

    @Override
    public void getUserInfomation(CallBack<UserBean> callBack) {
        EasyHttp.get(ApiConfig.GET_USER_INFO)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .execute(callBack);
    }
}
