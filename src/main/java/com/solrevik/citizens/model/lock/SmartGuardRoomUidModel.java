/*
 * Contract for looking up a SmartGuardRoomUidBean for a given buildId.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface SmartGuardRoomUidModel {
    void getUserRoomUid(int buildId, CallBack<SmartGuardRoomUidBean> callBack);
}
