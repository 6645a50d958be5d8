/*
 * Receives the result of creating a temporary password, as password detail data or as a failure
 * code and message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.lock.SmartGuardPasswordDetailBean;

public interface SmallSmartGuardTempPwdView {
    void addTempPwdSuccess(SmartGuardPasswordDetailBean data); //生成小卫士密码

    void addTempPwdFailed(int code, String msg);
}
