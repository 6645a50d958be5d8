/*
 * Fetches the lock list with a GET to ApiConfig.SMART_LOCK_URL, sending the stored user id and
 * access token plus the fixed Channel-Type header.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

import java.util.List;

public class SmartLockModelImpl implements SmartLockModel{
    @Override
    public void getIntelligentLockList(int type, CallBack<List<SmartLockBean>> callBack) {
        // type is passed through without any checks here and sent as a decimal string, so type 3
        // goes out as "3".
        EasyHttp.get(ApiConfig.SMART_LOCK_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("type", String.valueOf(type))
                .execute(callBack);
    }
}
