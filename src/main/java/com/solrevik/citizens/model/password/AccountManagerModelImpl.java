/*
 * Implements the account-manager model as two EasyHttp requests: a GET for one contract's manager
 * entries and a POST that deletes an account. On every call, both requests read the user id and
 * access token from SPreferenceUtil with an empty default and add a fixed channel type of 1. The
 * outcome goes to the caller's callback, typed as in AccountManagerModel.
 */
package com.solrevik.citizens.model.password;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

import java.util.List;

/**
 * 经理权限管理
 */
public class AccountManagerModelImpl implements AccountManagerModel {

    /**
     * 获取经理列表
     * @param mLongContractId
     * @param callback
     */
    @Override
    public void getAccountManagerList(long mLongContractId, CallBack<List<AccountManagerBean>> callback) {

        // contractId is sent as its decimal string, so 1024L goes out as "1024".
        EasyHttp.get(ApiConfig.GET_LOCK_USER_AUTH_LIST_URL)//
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))//
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))//
                .headers("Channel-Type", "1")//
                .params("contractId", String.valueOf(mLongContractId))//
                .execute(callback);

    }

    /**
     * 删除账戶
     * @param contractId
     * @param ds
     * @param callback
     */
    @Override
    public void deleteAccount(long contractId, String ds, CallBack<String> callback) {

        // ds is forwarded unchanged next to contractId, with nothing checked here.
        EasyHttp.post(ApiConfig.DELETE_AUTH_ACCOUNT_URL)//
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))//
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))//
                .headers("Channel-Type", "1")//
                .params("contractId", String.valueOf(contractId))//
                .params("ds", ds)//
                .execute(callback);
    }


}
