/*
 * Delivers the app-version lookup as an AppVersionBean, or a failure code and message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.version.AppVersionBean;

public interface AppView {
   void getAppVersionSuccess(AppVersionBean result);

   void getAppVersionFailed(int code, String msg);

}
