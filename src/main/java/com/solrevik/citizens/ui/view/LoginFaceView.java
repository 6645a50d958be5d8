/*
 * Callback pairs for fetching an AuthTokenBean and for the face login itself, which yields a
 * LoginBean. Each failure carries a code and a message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.auth.AuthTokenBean;
import com.solrevik.citizens.model.login.LoginBean;

public interface LoginFaceView{
   void getLoginRPBasicTokenSuccess(AuthTokenBean result);
   void getLoginRPBasicTokenFailed(int code, String msg);

   void faceLoginSuccess(LoginBean result);
   void faceLoginFailed(int code, String msg);

}
