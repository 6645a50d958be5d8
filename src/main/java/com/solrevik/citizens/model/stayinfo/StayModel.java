/*
 * Contract for fetching two sets of details for one contract id: contract info and operator info.
 */
package com.solrevik.citizens.model.stayinfo;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface StayModel {

    public void getContractInfo(long contractId, CallBack<MyStayInfoBean> callBack);
    public void getOperatorInfo(long contractId, CallBack<LandlordStayInfoBean> callBack);
}
