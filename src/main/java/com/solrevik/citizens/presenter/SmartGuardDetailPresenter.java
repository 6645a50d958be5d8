/*
 * Serves a detail screen with two independent model requests. getRkeInfo loads a
 * SmartGuardDetailBean for an rkeId, and deleteSmallGuardTempId asks the model to delete an entry
 * identified by rkeId and manageId. Each call gets its own callback and neither result updates the
 * other, so after a successful delete the view has to call getRkeInfo again if it wants fresh
 * details.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.lock.SmartGuardDetailBean;
import com.solrevik.citizens.model.lock.SmartGuardDetailModel;
import com.solrevik.citizens.model.lock.SmartGuardDetailModelImpl;
import com.solrevik.citizens.ui.view.SmartGuardDetailView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class SmartGuardDetailPresenter {

    private SmartGuardDetailView mView;
    private SmartGuardDetailModel mModel;

    public SmartGuardDetailPresenter(SmartGuardDetailView mView) {
        this.mView = mView;
        mModel = new SmartGuardDetailModelImpl();
    }

    public void getRkeInfo(int rkeId) {
        mModel.getRkeInfo(rkeId, new CallBack<SmartGuardDetailBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getRkeInfoFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmartGuardDetailBean data) {
                if (mView != null) {
                    mView.getRkeInfoSuccess(data);
                }
            }
        });
    }

    /**
     * The presenter method is named deleteSmallGuardTempId, but it reports through the view's
     * deleteSmallSmartGuardTempId methods; both names belong to this one request.
     */
    public void deleteSmallGuardTempId(int rkeId, int manageId) {
        mModel.deleteSmallGuardTempId(rkeId, manageId, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.deleteSmallSmartGuardTempIdFailed(e.getCode(), e.getMessage());
                }
            }

            // On success the view gets the model's string rather than a bean.
            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.deleteSmallSmartGuardTempIdSuccess(data);
                }
            }
        });
    }

}
