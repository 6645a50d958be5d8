/*
 * Contract for uploading a temporary password with a nickname and a begin and end time for a
 * device, answered with a SmartGuardPasswordDetailBean.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface UploadSmartGuardPermissionsModel {
    void uploadPermissions(int rkeId, int manageId, String pwd, String beginTime, String endTime, String nickName, CallBack<SmartGuardPasswordDetailBean> callBack);
}
