/*
 * Posts contractId and authId with the user, token and channel headers, and hands the IdCardBean
 * reply to the callback.
 */
package com.solrevik.citizens.model.idcard;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.request.PostRequest;

public class IdCardModelImpl implements IdCardModel {

    @Override
    public void addIdcard(String contractId, String authId, CallBack<IdCardBean> callBack) {
        PostRequest post = EasyHttp.post(ApiConfig.ADD_ID_CARD_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .params("authId", authId);
        post.execute(callBack);
    }

}
