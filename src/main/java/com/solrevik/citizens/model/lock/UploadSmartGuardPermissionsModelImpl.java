/*
 * Uploads one door-access permission for a device as a POST to UPLOAD_RKE_PERMISSIONS, with the
 * stored user id and access token headers and Channel-Type 1. The answer is a
 * SmartGuardPasswordDetailBean.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class UploadSmartGuardPermissionsModelImpl implements UploadSmartGuardPermissionsModel {

    /**
     * manageId 实际是权限类型：0 长期密码，2 人脸，101 临时密码。
     */
    @Override
    public void uploadPermissions(int rkeId, int manageId, String pwd, String beginTime, String endTime, String nickName, CallBack<SmartGuardPasswordDetailBean> callBack) {
        // The int arguments go out as decimal strings, so rkeId 12 becomes "12", and manageId is
        // sent under the name authType.
        EasyHttp.post(ApiConfig.UPLOAD_RKE_PERMISSIONS)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("rkeId", String.valueOf(rkeId))
                .params("authType", String.valueOf(manageId))
                .params("pwd", pwd)
                .params("beginTime", beginTime)
                .params("endTime", endTime)
                .params("nickName", nickName)
                .execute(callBack);
    }
}
