/*
 * Declares the two network calls around Bluetooth lock keys, each delivering its result to the
 * given CallBack.
 */
package com.solrevik.citizens.model.bluetooth;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface BluetoothModel {

    /**
     * 下载秘钥
     */
    void getSecretKey(String contractId, CallBack<BluetoothBean> callback);

    /**
     * 上传回执
     */
    void updateSecretKeyStatus(String contractId, String reportData, CallBack<String> callback);
}
