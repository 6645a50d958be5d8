/*
 * Contract for fetching the co-resident list of a contract.
 */
package com.solrevik.citizens.model.people;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface LivePeopleModel {
    void getCoResidentList(String contractId, CallBack<LivePeopleBean> callBack);
}
