/*
 * Callback pairs for the bill list, a bill's detail, a contract request answered with a string,
 * and a ccbpay request answered with a CcbpayBean. Each failure carries a code and a message.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.mybill.CcbpayBean;
import com.solrevik.citizens.model.mybill.MyBillBean;
import com.solrevik.citizens.model.mybill.MyBillDetailBean;

public interface MyBillView {

   void getBillListSuccess(MyBillBean result);
   void getBillListFailed(int code, String msg);

   void getBillDetailSuccess(MyBillDetailBean result);
   void getBillDetailFailed(int code, String msg);

   void contractSuccess(String result);
   void contractFailed(int code, String msg);

   void ccbpaySuccess(CcbpayBean result);
   void ccbpayFailed(int code, String msg);

}
