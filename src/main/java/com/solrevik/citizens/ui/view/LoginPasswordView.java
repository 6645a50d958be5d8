/*
 * Success and failure callbacks for a password login; success receives a LoginBean.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.login.LoginBean;

public interface LoginPasswordView{
   void pwdLoginSuccess(LoginBean result);
   void pwdLoginFailed(int code, String msg);
}
