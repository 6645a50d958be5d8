/*
 * Fetches a list of SmartGuardBean entries from the model and passes the view either the list or
 * the failure code and message.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.lock.SmartGuardBean;
import com.solrevik.citizens.model.lock.SmartGuardModel;
import com.solrevik.citizens.model.lock.SmartGuardModelImpl;
import com.solrevik.citizens.ui.view.SmartGuardView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

import java.util.List;

public class SmartGuardPresenter {

    /**
     * Never reassigned after construction, so the null guard in each callback only catches a null
     * view given to the constructor.
     */
    private SmartGuardView mView;
    private SmartGuardModel mModel;

    public SmartGuardPresenter(SmartGuardView mView) {
        this.mView = mView;
        mModel = new SmartGuardModelImpl();
    }

    public void getRkeList() {
        // The callback is typed to a List, so the view gets the whole list in one call. An empty
        // or null list from the model is passed on without any check.
        mModel.getRkeList(new CallBack<List<SmartGuardBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getRkeListFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(List<SmartGuardBean> smartGuardBeans) {
                if (mView != null) {
                    mView.getRkeListSuccess(smartGuardBeans);
                }
            }
        });
    }
}
