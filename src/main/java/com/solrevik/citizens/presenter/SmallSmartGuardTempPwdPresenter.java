/*
 * Forwards an addTempPwd request for one rkeId to the model and routes the model's answer to the
 * view's addTempPwdSuccess or addTempPwdFailed.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.lock.SmallSmartGuardTempPwdModel;
import com.solrevik.citizens.model.lock.SmallSmartGuardTempPwdModelImpl;
import com.solrevik.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.solrevik.citizens.ui.view.SmallSmartGuardTempPwdView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class SmallSmartGuardTempPwdPresenter {

    private SmallSmartGuardTempPwdView mView;
    private SmallSmartGuardTempPwdModel mModel;

    public SmallSmartGuardTempPwdPresenter(SmallSmartGuardTempPwdView mView) {
        this.mView = mView;
        mModel = new SmallSmartGuardTempPwdModelImpl();
    }

    /**
     * beginTime and endTime are plain strings handed on as given. This presenter neither parses
     * them nor checks that the begin comes before the end, so any format or ordering rule has to
     * be kept by the caller or the model.
     */
    public void addTempPwd(int rkeId, String nickName, String beginTime, String endTime) {
        mModel.addTempPwd(rkeId, nickName, beginTime, endTime, new CallBack<SmartGuardPasswordDetailBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // Only the exception's code and message reach the view; the exception object
                // itself is not passed on.
                if (mView != null) {
                    mView.addTempPwdFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmartGuardPasswordDetailBean data) {
                if (mView != null) {
                    mView.addTempPwdSuccess(data);
                }
            }
        });
    }
}
