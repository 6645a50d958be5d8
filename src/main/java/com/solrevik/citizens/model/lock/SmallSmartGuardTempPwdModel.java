/*
 * Declares a call that adds a temporary password for an rkeId, with a nickname and begin and end
 * times.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * @description: 小门密码 Modle
 */
public interface SmallSmartGuardTempPwdModel {

    void addTempPwd(int rkeId, String nickName, String beginTime, String endTime, CallBack<SmartGuardPasswordDetailBean> callBack);

}
