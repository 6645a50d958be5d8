/*
 * Serves a stay-information screen with two lookups keyed by the same contractId: getContractInfo
 * yields a MyStayInfoBean and getOperatorInfo yields a LandlordStayInfoBean. The two requests are
 * independent and neither waits for the other. Each reports through its own success and failure
 * pair, so a view that shows both must handle them arriving in either order, or one failing alone.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.stayinfo.LandlordStayInfoBean;
import com.solrevik.citizens.model.stayinfo.MyStayInfoBean;
import com.solrevik.citizens.model.stayinfo.StayModel;
import com.solrevik.citizens.model.stayinfo.StayModelImpl;
import com.solrevik.citizens.ui.view.StayInfoView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class StayInfoPresenter {

    private StayInfoView mView;
    private StayModel mModel;

    public StayInfoPresenter(StayInfoView mView) {
        this.mView = mView;
        mModel = new StayModelImpl();
    }

    /**
     * contractId is forwarded as a long without checks, so zero or negative values reach the model
     * unchanged.
     */
    public void getContractInfo(long contractId) {
        mModel.getContractInfo(contractId, new CallBack<MyStayInfoBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getContractInfoFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(MyStayInfoBean myStayInfoBean) {
                if (mView != null) {
                    mView.getContractInfoSuccess(myStayInfoBean);
                }
            }
        });
    }

    public void getOperatorInfo(long contractId) {
        // This callback delivers a different bean type from getContractInfo, even though it uses
        // the same contractId.
        mModel.getOperatorInfo(contractId, new CallBack<LandlordStayInfoBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getOperatorInfoFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(LandlordStayInfoBean landlordStayInfoBean) {
                if (mView != null) {
                    mView.getOperatorInfoSuccess(landlordStayInfoBean);
                }
            }
        });
    }
}
