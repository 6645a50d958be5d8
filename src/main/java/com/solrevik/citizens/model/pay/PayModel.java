/*
 * Contract for payment requests: start a WeChat or Alipay payment for a bill id, and look up an
 * order by its trade number.
 */
package com.solrevik.citizens.model.pay;

import com.solrevik.citizens.model.mybill.OrderStatusBean;
import com.solrevik.citizens.model.mybill.PayBillBean;
import com.solrevik.citizens.utils.http.callback.CallBack;

public interface PayModel {
    void payBillByWX(String billId,CallBack<PayBillBean> callBack);
    void alipay(String billId,CallBack<AliPayBean> callback);
    void queryOrder(String outTradeNo,CallBack<OrderStatusBean> callback);
}
