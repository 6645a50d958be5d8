/*
 * Success and failure callbacks for closing the smart guard; success receives a string.
 */
package com.solrevik.citizens.ui.view;

public interface CloseSmartGuardView{
   void CloseSmartGuardSuccess(String result);
   void CloseSmartGuardFailed(int code, String msg);
}
