/*
 * Success and failure callbacks for opening a door; success receives a string.
 */
package com.solrevik.citizens.ui.view;

public interface OpenLockView{
   void openDoorSuccess(String result);
   void openDoorFailed(int code, String msg);

}
