/*
 * Declares two identity-card calls: one fetches a message for an authId as a
 * BluetoothPasswordBean, and the other submits the card with report data.
 */
package com.solrevik.citizens.model.idcard;

import com.solrevik.citizens.model.lock.BluetoothPasswordBean;
import com.solrevik.citizens.utils.http.callback.CallBack;

public interface AddIdCardModel {

    void addIdcardLong(String contractId, String authId, int operateType, String reportData, CallBack<AddIdCardBean> callBack);

    void getAddIdcardMessage(String authId, CallBack<BluetoothPasswordBean> callBack);

}
