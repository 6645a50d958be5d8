/*
 * Success and failure callbacks for setting a password; success receives a string.
 */
package com.solrevik.citizens.ui.view;

public interface PasswordSetModelView {
   void psswordSetSuccess(String result);
   void psswordSetFailed(int code, String msg);

}
