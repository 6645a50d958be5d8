/*
 * Callback pairs for opening the lock and for opening the guard, both answered with an
 * OpenDoorBean, and for a Bluetooth alert, which answers with a string.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.main.OpenDoorBean;

public interface MainRoomView {
   void openLockSuccess(OpenDoorBean result);
   void openLockFailed(int code, String msg);

   void openGuardSuccess(OpenDoorBean result);
   void openGuardFailed(int code, String msg);

   void bluetoothAlertSuccess(String result);
   void bluetoothAlertFailed(int code, String msg);


}
