/*
 * Implements the Bluetooth key calls as form POSTs through EasyHttp, each tagged with the stored
 * user id, the access token and a fixed channel type header.
 */
package com.solrevik.citizens.model.bluetooth;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class BluetoothModelImpl implements BluetoothModel {


    @Override
    public void getSecretKey(String contractId, CallBack<BluetoothBean> callback) {
        // Header values are read from preferences on each call, not cached, so updated login
        // values reach the next request; each cast throws ClassCastException if a stored value is
        // not a String.
        EasyHttp.post(ApiConfig.GET_SECRET_KEY)
                .headers("User-Id", (String) SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", (String) SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .execute(callback);
    }

    @Override
    public void updateSecretKeyStatus(String contractId, String reportData, CallBack<String> callback) {
        // The contractId argument goes out under the form key roomId, not contractId.
        EasyHttp.post(ApiConfig.UPDATE_SECRETKEY_STATUS)
                .headers("User-Id", (String) SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", (String) SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("roomId", contractId)
                .params("reportData", reportData)
                .execute(callback);
    }
}
