/*
 * Callback pairs for addLongAuth, answered with a string, and for loading a LivePeopleDetailBean.
 * Each failure carries a code and a message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.people.LivePeopleDetailBean;

public interface LongAuthView {

    void addLongAuthSuccess(String result);
    void addLongAuthFailed(int code, String msg);

    void getLivePeopleDetailSuccess(LivePeopleDetailBean result);
    void getLivePeopleDetailFailed(int code, String msg);


}
