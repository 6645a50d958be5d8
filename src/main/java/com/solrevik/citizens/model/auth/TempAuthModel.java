/*
 * Interface for giving a visitor a temporary password on a contract, valid from startTime to
 * endTime.
 */
package com.solrevik.citizens.model.auth;

import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * 访客临时授权（临时密码）。
 */
public interface TempAuthModel {
    void addTempAuth(String contractId, String password, String startTime, String endTime, String nickName, CallBack<String> callBack);
}
