/*
 * Callback pairs for addIdcardLong, answered with an AddIdCardBean, and for fetching the add-card
 * message as a BluetoothPasswordBean. Each failure carries a code and a message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.idcard.AddIdCardBean;
import com.solrevik.citizens.model.lock.BluetoothPasswordBean;

public interface AddIdCardView {
    void addIdcardLongSuccess(AddIdCardBean result);
    void addIdcardLongFailed(int code, String msg);

    void getAddIdcardMessageSuccess(BluetoothPasswordBean result);
    void getAddIdcardMessageFailed(int code, String msg);
}
