/*
 * Fetches the app version with a GET request that carries the stored user credentials as headers
 * and delivers the outcome to the caller's callback.
 */
package com.solrevik.citizens.model.version;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class AppModelImpl implements AppModel {
    @Override
    public void getAppVersion(CallBack<AppVersionBean> callBack) {
        // The user id and access token are read from preferences on every call, with an empty
        // string passed as the default for each.
        EasyHttp.get(ApiConfig.UPDATE_APP_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("type", "android")
                .execute(callBack);
    }
}
