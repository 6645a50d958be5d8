/*
 * Fetches one page of contracts with a GET that carries the usual user, token and channel headers.
 */
package com.solrevik.citizens.model.contract;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.request.GetRequest;

public class ContractManagementModelImpl implements ContractManagementModel {

    @Override
    public void getContractList(int page, int pageSize, CallBack<ContractManagementBean> callBack) {
        GetRequest get = EasyHttp.get(ApiConfig.GET_CONTRACT_LIST)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("page", String.valueOf(page))
                .params("pageSize", String.valueOf(pageSize));
        get.execute(callBack);
    }

}
