/*
 * Posts the rkeId alone, as decimal text, with the usual user, token and channel headers, and
 * passes the SmartGuardPasswordDetailBean reply to the callback.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.request.PostRequest;

/**
 * @description: 小门长期密码
 */
public class SmallSmartGuardLongPwdModelImpl implements SmallSmartGuardLongPwdModel {

    @Override
    public void setSmallSmartGuardLongPwd(int rkeId, CallBack<SmartGuardPasswordDetailBean> callBack) {
        PostRequest post = EasyHttp.post(ApiConfig.SET_SMALL_GUARD_LONG_PWD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("rkeId", String.valueOf(rkeId));
        post.execute(callBack);
    }

}
