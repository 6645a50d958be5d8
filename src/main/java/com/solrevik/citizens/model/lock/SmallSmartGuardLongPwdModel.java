/*
 * Declares one call that takes only an rkeId and answers with a SmartGuardPasswordDetailBean.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * @description: 小门长期密码
 */
public interface SmallSmartGuardLongPwdModel {

    void setSmallSmartGuardLongPwd(int rkeId, CallBack<SmartGuardPasswordDetailBean> callBack);

}
