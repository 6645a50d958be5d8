/*
 * Loads the details of one password entry from a manageId and a lockMode. It hands the view either
 * the resulting SmartGuardPasswordDetailBean or the error's code and message.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.solrevik.citizens.model.lock.SmartGuardPasswordDetailModel;
import com.solrevik.citizens.model.lock.SmartGuardPasswordDetailModelImpl;
import com.solrevik.citizens.ui.view.SmartGuardPasswordDetailView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class SmartGuardPasswordDetailPresenter {

    /**
     * SmallSmartGuardLongPwdPreseneter uses this same view type, and both presenters report
     * through the same getSmartGuardPasswordDetail methods.
     */
    private SmartGuardPasswordDetailView mView;
    private SmartGuardPasswordDetailModel mModel;

    public SmartGuardPasswordDetailPresenter(SmartGuardPasswordDetailView mView) {
        this.mView = mView;
        mModel = new SmartGuardPasswordDetailModelImpl();
    }

    /**
     * Both ints go to the model unchanged. Which lockMode values are accepted is not checked here.
     */
    public void getSmartGuardPasswordDetail(int manageId, int lockMode) {
        mModel.getSmartGuardPasswordDetail(manageId, lockMode, new CallBack<SmartGuardPasswordDetailBean>() {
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
