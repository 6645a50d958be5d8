/*
 * Callback pairs for querying an order's status as an OrderStatusBean, for aliPayBill, which
 * returns an AliPayBean, and for paying a bill, which returns a PayBillBean.
 */
package com.solrevik.citizens.ui.view;

import com.solrevik.citizens.model.mybill.OrderStatusBean;
import com.solrevik.citizens.model.mybill.PayBillBean;
import com.solrevik.citizens.model.pay.AliPayBean;

public interface PayView {

  void queryOrderSuccess(OrderStatusBean result);
  void queryOrderFailed(int code, String msg);

  void aliPayBillSuccess(AliPayBean result);
  void aliPayBillFailed(int code, String msg);

  void payBillSuccess(PayBillBean result);
  void payBillFailed(int code, String msg);









}
