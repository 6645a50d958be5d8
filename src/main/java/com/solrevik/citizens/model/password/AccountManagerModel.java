package com.solrevik.citizens.model.password;

import com.solrevik.citizens.utils.http.callback.CallBack;

import java.util.List;

/**
 * 经理权限管理
 */
public interface AccountManagerModel {

    /**
     * 获取经理列表
     *
     * @param contractId
     * @param callback
     */
    void getAccountManagerList(long contractId, CallBack<List<AccountManagerBean>> callback);

    /**
     * 删除账戶
     * @param contractId
     * @param ds
     * @param callback
     */
    void deleteAccount(long contractId, String ds, CallBack<String> callback);

}
