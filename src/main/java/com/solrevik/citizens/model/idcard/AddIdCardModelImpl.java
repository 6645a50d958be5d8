/*
 * Posts identity-card requests. getAddIdcardMessage sends only authId, while addIdcardLong sends
 * the contract, authId, an operation type and a reportData string. Both build the same header set,
 * read from preferences at call time.
 */
package com.solrevik.citizens.model.idcard;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.model.lock.BluetoothPasswordBean;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.request.PostRequest;

public class AddIdCardModelImpl implements AddIdCardModel {

    @Override
    public void addIdcardLong(String contractId, String authId, int operateType, String reportData, CallBack<AddIdCardBean> callBack) {
        PostRequest post = EasyHttp.post(ApiConfig.ADD_ID_CARD_LONG_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .params("authId", authId)
                .params("operateType", String.valueOf(operateType))
                .params("reportData", reportData);
        post.execute(callBack);
    }

    @Override
    public void getAddIdcardMessage(String authId, CallBack<BluetoothPasswordBean> callBack) {
        PostRequest post = EasyHttp.post(ApiConfig.GET_ADD_IDCARD_MESSAGE)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("authId", authId);
        post.execute(callBack);
    }
}
