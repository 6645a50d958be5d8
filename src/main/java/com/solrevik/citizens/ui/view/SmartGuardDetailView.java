/*
 * Receives the results of two operations, loading device detail data and deleting a temporary
 * password id, each with a success callback and a failure callback that carries a code and
 * message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.lock.SmartGuardDetailBean;

public interface SmartGuardDetailView {
    void getRkeInfoSuccess(SmartGuardDetailBean data);//获取rke明细

    void getRkeInfoFailed(int code, String msg);

    void deleteSmallSmartGuardTempIdSuccess(String message);//删除小卫士密码id

    void deleteSmallSmartGuardTempIdFailed(int code, String msg);


}
