/*
 * Asynchronous bill operations, each returning nothing and handing its typed result to the given
 * CallBack: a paged list, one bill's detail, a contract change and a payment request.
 */
package com.solrevik.citizens.model.mybill;

import com.solrevik.citizens.utils.http.callback.CallBack;

public interface MyBillModel {

    void getBillList( int page, int pageSize, String contractId, CallBack<MyBillBean> callBack);

    void getBillDetail(String billId, CallBack<MyBillDetailBean> callBack);

    void contract( int type, long contractId, CallBack<String> callBack);

    void ccbpay(String billId, CallBack<CcbpayBean> callBack);
}
