/*
 * Callback pairs for requesting a phone code, answered with a string, and for the login, which
 * returns a LoginBean.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.login.LoginBean;

public interface LoginView {
   void getPhoneCodeSuccess(String result);
   void getPhoneCodeFailed(int code, String msg);

   void doLoginSuccess(LoginBean result);
   void doLoginFailed(int code, String msg);


}
