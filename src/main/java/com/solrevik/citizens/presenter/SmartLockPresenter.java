/*
 * Loads a list of SmartLockBean entries for a given type from the model and forwards the view
 * either the list or the failure code and message.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.lock.SmartLockBean;
import com.solrevik.citizens.model.lock.SmartLockModel;
import com.solrevik.citizens.model.lock.SmartLockModelImpl;
import com.solrevik.citizens.ui.view.SmartLockView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

import java.util.List;

public class SmartLockPresenter {

    private SmartLockView mView;
    private SmartLockModel mModel;

    public SmartLockPresenter(SmartLockView mView) {
        this.mView = mView;
        mModel = new SmartLockModelImpl();
    }

    /**
     * type is passed through unchanged. Two calls with different values start two requests whose
     * results both land in getIntelligentLockListSuccess, so the view cannot tell them apart from
     * the call alone.
     */
    public void getIntelligentLockList(int type) {
        mModel.getIntelligentLockList(type, new CallBack<List<SmartLockBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getIntelligentLockListFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(List<SmartLockBean> smartLockBeans) {
                if (mView != null) {
                    mView.getIntelligentLockListSuccess(smartLockBeans);
                }
            }
        });
    }
}
