/*
 * Starts payments and checks their status through a PayModelImpl, reporting each outcome to a
 * PayView. payBillByWX and alipay each start a payment for an orderId, and queryOrder checks
 * status by outTradeNo. Each method has its own pair of failed and success methods on the view.
 * Any ordering between starting a payment and querying it is left to the caller.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.mybill.OrderStatusBean;
import com.solrevik.citizens.model.mybill.PayBillBean;
import com.solrevik.citizens.model.pay.AliPayBean;
import com.solrevik.citizens.model.pay.PayModel;
import com.solrevik.citizens.model.pay.PayModelImpl;
import com.solrevik.citizens.ui.view.PayView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class PayPresenter {

    private PayView mView;
    private PayModel mModel;

    public PayPresenter(PayView view) {
        this.mView = view;
        mModel = new PayModelImpl();
    }

    //微信支付订单
    public void payBillByWX(String orderId) {
        // The reply is a PayBillBean, passed to payBillSuccess unchanged.
        mModel.payBillByWX(orderId, new CallBack<PayBillBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.payBillFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(PayBillBean s) {

                if (mView != null) {
                    mView.payBillSuccess(s);
                }
            }
        });
    }

    //查询订单支付状态
    public void queryOrder(String outTradeNo) {
        // Keyed by outTradeNo rather than the orderId used to start a payment.
        mModel.queryOrder(outTradeNo, new CallBack<OrderStatusBean>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.queryOrderFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(OrderStatusBean s) {
                if (mView != null) {
                    mView.queryOrderSuccess(s);
                }
            }
        });
    }

    public void alipay(String orderId) {
        // Like payBillByWX, but the reply is an AliPayBean and goes to the aliPayBill view
        // methods.
        mModel.alipay(orderId, new CallBack<AliPayBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.aliPayBillFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(AliPayBean s) {
                if (mView != null) {
                    mView.aliPayBillSuccess(s);
                }
            }
        });
    }
}
