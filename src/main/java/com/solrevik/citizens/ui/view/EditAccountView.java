/*
 * Success and failure callbacks for updating the nickname; success receives a string.
 */
package com.solrevik.citizens.ui.view;

public interface EditAccountView{
   void updateNickNameSuccess(String result);
   void updateNickNameFailed(int code, String msg);

}
