/*
 * Delivers the updatePwdLong result as a PasswordBean, or a failure code and message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.lock.PasswordBean;

public interface PasswordView {
    void updatePwdLongSuccess(PasswordBean result);
    void updatePwdLongFailed(int code, String msg);

}
