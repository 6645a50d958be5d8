/*
 * Declares the call that adds an identity card for a contract and an authId.
 */
package com.solrevik.citizens.model.idcard;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface IdCardModel {

    void addIdcard(String contractId, String authId, CallBack<IdCardBean> callBack);

}
