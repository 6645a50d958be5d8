/*
 * Declares deleting an account by contract id alone, with a string result.
 */
package com.solrevik.citizens.model.password;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface DeleteAccountModel {
    //删除账户
    void deleteAccount(long contractId, CallBack<String> callback);

}
