/*
 * Interface for renaming a lock account; the result comes back through the CallBack.
 */
package com.solrevik.citizens.model.account;

import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * 修改锁上账号的昵称。
 */
public interface EditAccountModel {
    void updateNickName(String authId, String nickName, String contractId, String accountId, CallBack<String> callBack);
}
