/*
 * Drives the bill screens by forwarding paging, detail, contract and bank-card payment requests to
 * a MyBillModelImpl and delivering each outcome to a MyBillView. Each method passes its arguments
 * and an anonymous CallBack to the model and leaves onStart and onCompleted empty. Errors go to
 * the view as a code plus message, and successful results go to it unchanged. The presenter does
 * not track, merge or cancel earlier calls, so overlapping requests are each reported to the view
 * as they finish.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.mybill.CcbpayBean;
import com.solrevik.citizens.model.mybill.MyBillBean;
import com.solrevik.citizens.model.mybill.MyBillDetailBean;
import com.solrevik.citizens.model.mybill.MyBillModel;
import com.solrevik.citizens.model.mybill.MyBillModelImpl;
import com.solrevik.citizens.ui.view.MyBillView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class MyBillPresenter {

    /**
     * Set once in the constructor and read inside every callback when the model replies.
     */
    private MyBillView mView;
    private MyBillModel mModel;

    public MyBillPresenter(MyBillView mView) {
        this.mView = mView;
        mModel = new MyBillModelImpl();
    }

    //我的账单
    public void getBillList(int page, int pageSize, String contractId) {
        // page and pageSize are forwarded as given. No range check happens here, so any bounds
        // belong to the model or the server.
        mModel.getBillList(page, pageSize, contractId, new CallBack<MyBillBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getBillListFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(MyBillBean myBillBeans) {
                if (mView != null) {
                    mView.getBillListSuccess(myBillBeans);
                }
            }
        });
    }

    //账单详情
    public void getBillDetail(String orderId) {
        mModel.getBillDetail(orderId, new CallBack<MyBillDetailBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // The view receives only the exception's code and message, not the ApiException
                // itself.
                if (mView != null) {
                    mView.getBillDetailFailed(e.getCode(), e.getMessage());
                }

            }

            @Override
            public void onSuccess(MyBillDetailBean s) {
                if (mView != null) {
                    mView.getBillDetailSuccess(s);
                }
            }
        });
    }

    //合同
    public void contract(int contractType, long orderId) {
        // orderId is a long here, while getBillDetail and ccbpay take it as a String, so callers
        // must convert to the type each method expects.
        mModel.contract(contractType, orderId, new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.contractFailed(e.getCode(), e.getMessage());
                }

            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.contractSuccess(s);
                }
            }
        });

    }

    //建行银行卡支付
    public void ccbpay(String orderId) {
        mModel.ccbpay(orderId, new CallBack<CcbpayBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

                // Same code-and-message pair that every failed method in MyBillView receives.
                if (mView != null) {
                    mView.ccbpayFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(CcbpayBean s) {
                mView.ccbpaySuccess(s);
            }
        });
    }
}
