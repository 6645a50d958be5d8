/*
 * Declares fetching lock account management data for one authorization and account.
 */
package com.solrevik.citizens.model.password;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface PasswordStatusModel {
    //获取锁账户管理信息
    void getLockAccountManage(String authId, String accountId, CallBack<PasswordStatusBean> callback);
}
