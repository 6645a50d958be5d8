/*
 * Posts the rkeId, a nickname, and begin and end times with the usual headers. It answers with a
 * SmartGuardPasswordDetailBean, like the long-term password call.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.request.PostRequest;

/**
 * @description: 小门密码 Modle
 */
public class SmallSmartGuardTempPwdModelImpl implements SmallSmartGuardTempPwdModel {

    @Override
    public void addTempPwd(int rkeId, String nickName, String beginTime, String endTime, CallBack<SmartGuardPasswordDetailBean> callBack) {
        PostRequest post = EasyHttp.post(ApiConfig.SET_SMALL_SMART_GUARD_TEMP_PWD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("rkeId", String.valueOf(rkeId))
                .params("nickName", nickName)
                .params("beginTime", beginTime)
                .params("endTime", endTime);
        post.execute(callBack);
    }

}
