/*
 * Declares a request for deletion data on a contract, selected by type and delId.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface DeleteIDCardBlueToothModel {

    void getDelAuthMessage(String contractId, int type, int delId, CallBack<DeleteIDCardBlueToothBean> callBack);

}
