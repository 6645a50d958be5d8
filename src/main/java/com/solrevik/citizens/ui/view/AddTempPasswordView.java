/*
 * Callback pairs for addTempAuthLong, answered with a TempPasswordBean, and for loading account
 * details as a TempPasswordDetailBean. Each failure carries a code and a message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.password.TempPasswordBean;
import com.solrevik.citizens.model.password.TempPasswordDetailBean;

public interface AddTempPasswordView {


    void addTempAuthLongSuccess(TempPasswordBean result);
    void addTempAuthLongFailed(int code, String msg);

    void getAccountDetailsSuccess(TempPasswordDetailBean result);
    void getAccountDetailsFailed(int code, String msg);
}
