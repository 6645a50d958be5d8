/*
 * Success and failure callbacks for photo authentication; success receives a PhotoAuthBean.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.auth.PhotoAuthBean;

public interface PhotoAuthView {
   void photoAuthSuccess(PhotoAuthBean result);
   void photoAuthFailed(int code, String msg);

}
