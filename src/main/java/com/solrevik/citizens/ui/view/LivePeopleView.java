/*
 * Delivers the co-resident list as a LivePeopleBean, or a failure code and message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.people.LivePeopleBean;

public interface LivePeopleView {
   void getCoResidentListSuccess(LivePeopleBean result);
   void getCoResidentListFailed(int code, String msg);
}
