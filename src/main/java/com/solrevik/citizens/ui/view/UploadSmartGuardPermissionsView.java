/*
 * Receives the result of uploading lock permissions as password detail data, or a failure code and
 * message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.lock.SmartGuardPasswordDetailBean;

public interface UploadSmartGuardPermissionsView {
    void uploadPermissionsSuccess(SmartGuardPasswordDetailBean data);//上传智能密码锁权限

    void uploadPermissionsFailed(int code, String message);
}
