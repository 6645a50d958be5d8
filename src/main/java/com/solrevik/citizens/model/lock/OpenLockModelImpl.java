/*
 * Sends the data string as a GET query parameter with the usual headers. The reply reaches the
 * callback as a string.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.request.GetRequest;

/**
 * @description: 开锁Modle
 */
public class OpenLockModelImpl implements OpenLockModel {

    @Override
    public void openDoorSuccess(String data, CallBack<String> callBack) {
        GetRequest get = EasyHttp.get(ApiConfig.OPEN_DOOR_SUCCESS)
                .baseUrl(ApiConfig.BASE_URL_BY_PHP)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("data", data);
        get.execute(callBack);
    }
}
