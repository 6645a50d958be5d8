/*
 * Callback pairs for managing passwords. Listing returns PasswordManagerBean entries, and adding
 * or updating returns the single bean. Deleting and operationpwd both answer with strings. Each
 * failure carries a code and a message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.password.PasswordManagerBean;

import java.util.List;

public interface PasswordManagerView {

   void getManagerPasswordSuccess(List<PasswordManagerBean> result);
   void getManagerPasswordFailed(int code, String msg);

   void addManagerPasswordSuccess(PasswordManagerBean result);
   void addManagerPasswordFailed(int code, String msg);

   void updatePwdSuccess(PasswordManagerBean result);
   void updatePwdFailed(int code, String msg);

   void deletePwdSuccess(String result);
   void deletePwdFailed(int code, String msg);

   void operationpwdSuccess(String result);
   void operationpwdFailed(int code, String msg);

}
