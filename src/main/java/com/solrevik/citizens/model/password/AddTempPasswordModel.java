/*
 * Declares the two temporary-password calls: creating a time-bounded authorization and fetching
 * one account's details.
 */
package com.solrevik.citizens.model.password;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface AddTempPasswordModel {

    void addTempAuthLong(String contractId, String startTime, String endTime, String nickName, CallBack<TempPasswordBean> callback);

    void getAccountDetails(String accountId, CallBack<TempPasswordDetailBean> callback);

}
