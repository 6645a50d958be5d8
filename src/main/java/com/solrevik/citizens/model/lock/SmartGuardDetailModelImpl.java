/*
 * Implements both detail operations as EasyHttp requests that carry the same three headers: the
 * user id and access token read through SPreferenceUtil, and a fixed Channel-Type. Integer
 * arguments are sent as decimal strings via String.valueOf.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class SmartGuardDetailModelImpl implements SmartGuardDetailModel {
    @Override
    public void getRkeInfo(int rkeId, CallBack<SmartGuardDetailBean> callBack) {
        // Both headers are read on every call, so a token stored after login applies to the next
        // request without rebuilding this object.
        EasyHttp.get(ApiConfig.GET_RKE_INFO)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("rkeId", String.valueOf(rkeId))
                .execute(callBack);
    }

    @Override
    public void deleteSmallGuardTempId(int rkeId, int manageId, CallBack<String> callBack) {
        // Deletion uses POST rather than GET, sending both ids; for example rkeId 12 and manageId
        // 5 go out as "12" and "5".
        EasyHttp.post(ApiConfig.DELETE_SMALL_GUARD_TEMP_PWD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("rkeId", String.valueOf(rkeId))
                .params("manageId", String.valueOf(manageId))
                .execute(callBack);
    }
}
