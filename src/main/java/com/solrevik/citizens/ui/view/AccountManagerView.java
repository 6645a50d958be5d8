/*
 * Callbacks for loading a list of AccountManagerBean entries and for deleting an account. Each has
 * a success method and a failure method that takes a code and a message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.password.AccountManagerBean;

import java.util.List;

public interface AccountManagerView {
   void getAccountManagerSuccess(List<AccountManagerBean> result);
   void getAccountManagerFailed(int code, String msg);

   void deleteAccountSuccess(String result);
   void deleteAccountFailed(int code, String msg);
}
