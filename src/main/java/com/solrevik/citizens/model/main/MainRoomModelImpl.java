/*
 * Sends door requests to the server through EasyHttp and keeps no state between calls. Each
 * request carries three headers: the user id and access token read from SPreferenceUtil, and a
 * fixed channel type "1". openLock and openGuard send GET requests to the remote unlock endpoint,
 * with the stored user id formatted into its URL and the base URL switched to
 * ApiConfig.BASE_URL_BY_PHP. bluetoothAlert posts a device id and a contract id instead. Each
 * result is passed to the caller's callback.
 */
package com.solrevik.citizens.model.main;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class MainRoomModelImpl implements MainRoomModel {

    @Override
    public void openLock(String deviceId, String type, CallBack<OpenDoorBean> callback) {

        // The stored user id is read three times here, and each read falls back to the empty
        // string when nothing is stored.
        EasyHttp.get(String.format(ApiConfig.REMOTE_UNLOCK_URL, SPreferenceUtil.getValue("USER_ID", "")))
                .baseUrl(ApiConfig.BASE_URL_BY_PHP)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("device_id", deviceId)
                .params("type", type)
                .execute(callback);
    }

    @Override
    public void openGuard(String deviceId, String type, CallBack<OpenDoorBean> callback) {
        // Builds exactly the request openLock builds, so the two calls differ only in the deviceId
        // and type the caller passes.
        EasyHttp.get(String.format(ApiConfig.REMOTE_UNLOCK_URL, SPreferenceUtil.getValue("USER_ID", "")))
                .baseUrl(ApiConfig.BASE_URL_BY_PHP)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("device_id", deviceId)
                .params("type", type)
                .execute(callback);

    }


    @Override
    public void bluetoothAlert(String deviceId, String contractId, CallBack<String> callBack) {

        // No baseUrl call is made here, so BLUETOOTH_ALERT is resolved against whatever base
        // EasyHttp uses when none is given.
        EasyHttp.post(ApiConfig.BLUETOOTH_ALERT)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("deviceId", deviceId)
                .params("contractId", contractId)
                .execute(callBack);
    }
}
