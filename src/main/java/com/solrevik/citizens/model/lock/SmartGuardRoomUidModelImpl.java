/*
 * Looks up a room uid for a building with a GET to ApiConfig.GET_USER_ROOM_UID, sending buildId as
 * a decimal string.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class SmartGuardRoomUidModelImpl implements SmartGuardRoomUidModel{

    @Override
    public void getUserRoomUid(int buildId, CallBack<SmartGuardRoomUidBean> callBack) {
        // The headers are read from SPreferenceUtil on each call with an empty-string default, so
        // this object holds no state of its own.
        EasyHttp.get(ApiConfig.GET_USER_ROOM_UID)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("buildId", String.valueOf(buildId))
                .execute(callBack);
    }
}
