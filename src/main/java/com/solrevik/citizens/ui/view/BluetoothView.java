/*
 * Callback pairs for fetching the secret key as a BluetoothBean and for updating its status, which
 * answers with a string.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.bluetooth.BluetoothBean;

public interface BluetoothView {
   void getSecretKeySuccess(BluetoothBean result);
   void getSecretKeyFailed(int code, String msg);

   void updateSecretKeyStatusSuccess(String result);
   void updateSecretKeyStatusFailed(int code, String msg);



}
