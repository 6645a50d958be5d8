/*
 * Both calls send the user-id and access-token headers, read on each call through SPreferenceUtil,
 * plus a fixed Channel-Type; details use GET and deletion uses POST.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class SmartLockPermissionsModelImpl implements SmartLockPermissionsModel {
    @Override
    public void getIntelligentLockDetails(String authId, CallBack<SmartLockPermissionsBean> callBack) {
        // authId is forwarded as given, with no conversion, so callers holding the int from
        // SmartLockPermissionsBean must format it first.
        EasyHttp.get(ApiConfig.SMART_LOCK_DETAIL_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("authId", authId)
                .execute(callBack);
    }

    @Override
    public void delAuthLong(String contractId, int type, String delId, int operateType, String reportData, CallBack<String> callBack) {
        // Five parameters go out; the two ints are converted with String.valueOf while contractId,
        // delId and reportData are passed unchanged, so type 1 and operateType 2 become "1" and
        // "2".
        EasyHttp.post(ApiConfig.DELETE_AUTH_LONG_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .params("type", String.valueOf(type))
                .params("delId", delId)
                .params("operateType", String.valueOf(operateType))
                .params("reportData", reportData)
                .execute(callBack);
    }
}
