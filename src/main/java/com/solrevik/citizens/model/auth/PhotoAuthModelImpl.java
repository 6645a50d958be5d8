/*
 * Posts the face photo to PHOTO_AUTH with the stored user id and access token headers and
 * Channel-Type 1. In the returned PhotoAuthBean, authStatus 0 means failure and any other value
 * counts as passed.
 */
package com.solrevik.citizens.model.auth;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class PhotoAuthModelImpl implements PhotoAuthModel {

    /**
     * path 是 FaceAuthBean 的 JSON 文本，作为表单字段 data 发送。
     */
    @Override
    public void photoAuth(String path, CallBack<PhotoAuthBean> callBack) {
        EasyHttp.post(ApiConfig.PHOTO_AUTH)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("data", path)
                .execute(callBack);
    }
}
