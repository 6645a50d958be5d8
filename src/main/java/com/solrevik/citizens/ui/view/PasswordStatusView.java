/*
 * Delivers lock account management data as a PasswordStatusBean, or a failure code and message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.password.PasswordStatusBean;

public interface PasswordStatusView {

   void getLockAccountManageSuccess(PasswordStatusBean result);
   void getLockAccountManageFailed(int code, String msg);

}
