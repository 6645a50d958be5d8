/*
 * Contract for reading one device's details by rkeId and for deleting one temporary password entry
 * by rkeId and manageId.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface SmartGuardDetailModel {
    void getRkeInfo(int rkeId, CallBack<SmartGuardDetailBean> callBack);

    void deleteSmallGuardTempId(int rkeId, int manageId, CallBack<String> callBack);
}
