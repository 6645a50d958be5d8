/*
 * Delivers the delete-authorization message as a DeleteIDCardBlueToothBean, or a failure code and
 * message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.lock.DeleteIDCardBlueToothBean;

public interface DeleteIDCardBlueToothView {
   void getDelAuthMessageSuccess(DeleteIDCardBlueToothBean result);
   void getDelAuthMessageFailed(int code, String msg);

}
