/*
 * Posts contractId, type and delId with the usual headers, and hands the DeleteIDCardBlueToothBean
 * reply to the callback.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.request.PostRequest;

public class DeleteIDCardBlueToothModelImpl implements DeleteIDCardBlueToothModel {

    @Override
    public void getDelAuthMessage(String contractId, int type, int delId, CallBack<DeleteIDCardBlueToothBean> callBack) {
        PostRequest post = EasyHttp.post(ApiConfig.GET_DELECT_AUTH_MESSAGE)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .params("type", String.valueOf(type))
                .params("delId", String.valueOf(delId));
        post.execute(callBack);
    }

}
