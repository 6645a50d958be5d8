/*
 * Posts the head string with the user, token and channel headers, and returns the server reply
 * through the callback.
 */
package com.solrevik.citizens.model.header;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.request.PostRequest;

/**
 * @description: 用户头像更改
 */
public class UserHeaderModelImpl implements UserHeaderModel {

    @Override
    public void updHead(String head, CallBack<UserHeaderBean> callBack) {
        PostRequest post = EasyHttp.post(ApiConfig.UPDATE_USER_HEADER)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("head", head);
        post.execute(callBack);
    }

}
