/*
 * Contract for reading one temporary password's details, keyed by manageId and lockMode.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface SmartGuardPasswordDetailModel {
    void getSmartGuardPasswordDetail(int manageId, int lockMode, CallBack<SmartGuardPasswordDetailBean> callBack);
}
