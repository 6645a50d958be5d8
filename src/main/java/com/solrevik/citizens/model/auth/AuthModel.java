/*
 * Interface for the real-person check: fetching its token, reading its result and loading the user
 * info, each answered through a CallBack.
 */
package com.solrevik.citizens.model.auth;

import com.solrevik.citizens.model.main.UserBean;
import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * 实名认证：实人认证 token、认证结果、用户信息。
 */
public interface AuthModel {
    void getRPBasicToken(CallBack<AuthTokenBean> callBack);

    void getAuthResult(CallBack<AuthResultBean> callBack);

    void getUserInfomation(CallBack<UserBean> callBack);
}
