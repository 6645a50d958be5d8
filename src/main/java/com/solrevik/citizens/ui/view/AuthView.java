/*
 * Callbacks for three authentication requests: fetching an AuthTokenBean, fetching the
 * AuthResultBean and loading the user as a UserBean. Each request has its own success method and
 * failure method, and each failure carries a code and a message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.auth.AuthResultBean;
import com.solrevik.citizens.model.auth.AuthTokenBean;
import com.solrevik.citizens.model.main.UserBean;

public interface AuthView {
   void getRPBasicTokenSuccess(AuthTokenBean result);

   void getRPBasicTokenFailed(int code, String msg);

   void getAtuhResultSuccess(AuthResultBean result);

   void getAtuhResultFailed(int code, String msg);

   void getAuthUserInfoFalied(int code, String msg);

   void getAuthUserInfoSuccess(UserBean result);


}
