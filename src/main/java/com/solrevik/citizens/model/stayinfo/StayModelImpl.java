/*
 * Fetches contract and operator details with GET requests that differ only in URL and result type.
 * Both send the stored user id and access token, read at call time, and a fixed channel type as
 * headers. Both pass the long contract id as decimal text, so an id of 1024 is sent as "1024".
 */
package com.solrevik.citizens.model.stayinfo;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class StayModelImpl implements StayModel {
    @Override
    public void getContractInfo(long contractId, CallBack<MyStayInfoBean> callBack) {
        EasyHttp.get(ApiConfig.GET_CONTRACT_INFO_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId",String.valueOf(contractId))
                .execute(callBack);
    }

    @Override
    public void getOperatorInfo(long contractId, CallBack<LandlordStayInfoBean> callBack) {
        EasyHttp.get(ApiConfig.GET_OPERATOR_INFO_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId",String.valueOf(contractId))
                .execute(callBack);
    }
}
