/*
 * Sends an rkeId to the model's setSmallSmartGuardLongPwd request and reports the result to a
 * SmartGuardPasswordDetailView. It uses the same pair of view methods that
 * SmartGuardPasswordDetailPresenter calls, so a view hosting both presenters cannot tell from the
 * call alone which request answered.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.lock.SmallSmartGuardLongPwdModel;
import com.solrevik.citizens.model.lock.SmallSmartGuardLongPwdModelImpl;
import com.solrevik.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.solrevik.citizens.ui.view.SmartGuardPasswordDetailView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class SmallSmartGuardLongPwdPreseneter {

    private SmartGuardPasswordDetailView mView;
    private SmallSmartGuardLongPwdModel mModel;

    public SmallSmartGuardLongPwdPreseneter(SmartGuardPasswordDetailView mView) {
        this.mView = mView;
        mModel = new SmallSmartGuardLongPwdModelImpl();
    }

    /**
     * rkeId is passed through unchanged. On success the view receives a
     * SmartGuardPasswordDetailBean, not a confirmation string.
     */
    public void setSmallSmartGuardLongPwd(int rkeId) {
        mModel.setSmallSmartGuardLongPwd(rkeId, new CallBack<SmartGuardPasswordDetailBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getSmartGuardPasswordDetailFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmartGuardPasswordDetailBean data) {
                if (mView != null) {
                    mView.getSmartGuardPasswordDetailSuccess(data);
                }
            }
        });
    }
}
