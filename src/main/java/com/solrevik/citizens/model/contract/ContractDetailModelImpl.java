/*
 * Sends the contract-detail screen's server calls: fetching detail, cancelling, sending a code,
 * signing with a code, fetching a contract URL, and reporting success. Each method builds one
 * request with the same three headers, adds the contract id and any extra field, and passes the
 * request to execute with the caller's callback. Results therefore come back only through that
 * callback, and this class keeps no state between calls. The user id and access token are read
 * from preferences on every call, so they must be stored before any of these methods runs.
 */
package com.solrevik.citizens.model.contract;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.request.GetRequest;
import com.solrevik.citizens.utils.http.request.PostRequest;

public class ContractDetailModelImpl implements ContractDetailModel {

    /**
     * Uses GET, so contractId travels as a query parameter; the callback is declared for
     * ContractDetailBean.
     */
    @Override
    public void getContractInfoDetailed(String contractId, CallBack<ContractDetailBean> callBack) {
        GetRequest get = EasyHttp.get(ApiConfig.GET_CONTRACT_INFO_DETAILED)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId);
        get.execute(callBack);
    }

    @Override
    public void cancelContract(String contractId, CallBack<String> callBack) {
        PostRequest post = EasyHttp.post(ApiConfig.CANCEL_CONTRACT)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId);
        post.execute(callBack);
    }

    /**
     * Sends the code the user entered together with contractId; unlike the other POST methods
     * here, the callback is declared for BillIdBean rather than String.
     */
    @Override
    public void signContract(String contractId, String code, CallBack<BillIdBean> callBack) {
        PostRequest post = EasyHttp.post(ApiConfig.SIGN_CONTRACT)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId)
                .params("code", code);
        post.execute(callBack);
    }

    @Override
    public void sendContractCode(String contractId, CallBack<String> callback) {
        PostRequest post = EasyHttp.post(ApiConfig.SEND_CONTRACT_CODE)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId);
        post.execute(callback);
    }

    /**
     * A GET like the detail call, with the reply expected as an ElectronicContractBean.
     */
    @Override
    public void getContractUrl(String contractId, CallBack<ElectronicContractBean> callback) {
        GetRequest get = EasyHttp.get(ApiConfig.GET_CONTRACT_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId);
        get.execute(callback);
    }

    /**
     * Posts only contractId with the shared headers; the reply reaches the callback as a plain
     * string.
     */
    @Override
    public void contractSuccess(String contractId, CallBack<String> callBack) {
        PostRequest post = EasyHttp.post(ApiConfig.CONTRACT_SUCCESS)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", contractId);
        post.execute(callBack);
    }

}
