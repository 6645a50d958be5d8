/*
 * Success and failure callbacks for deleting an account; success receives a string.
 */
package com.solrevik.citizens.ui.view;

public interface DeleteAccountView {

   void deleteAccountSuccess(String result);
   void deleteAccountFailed(int code, String msg);



}
