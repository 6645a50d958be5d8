/*
 * Declares the room-card calls; remote unlock and door-guard opening both answer with
 * OpenDoorBean, and bluetoothAlert with a string.
 */
package com.solrevik.citizens.model.main;

import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * 首页房间卡片：远程开锁、开门禁、关闭蓝牙提示。
 */
public interface MainRoomModel {
    void openLock(String deviceId, String type, CallBack<OpenDoorBean> callback);

    void openGuard(String deviceId, String type, CallBack<OpenDoorBean> callback);

    void bluetoothAlert(String deviceId, String contractId, CallBack<String> callBack);
}
