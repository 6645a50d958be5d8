/*
 * Fetches the SmartGuardBean list with a GET to ApiConfig.SMART_GUARD_LIST that has no parameters.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

import java.util.List;

public class SmartGuardModelImpl implements SmartGuardModel {
    @Override
    public void getRkeList(CallBack<List<SmartGuardBean>> callBack) {
        // The only inputs are the user id and access token headers, read fresh on each call with
        // an empty-string default, plus the fixed Channel-Type header.
        EasyHttp.get(ApiConfig.SMART_GUARD_LIST)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .execute(callBack);
    }
}
