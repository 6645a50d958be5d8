/*
 * Reports lock-opening data through an OpenLockModelImpl and passes the model's String reply or
 * error back to an OpenLockView.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.lock.OpenLockModelImpl;
import com.solrevik.citizens.ui.view.OpenLockView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class OpenLockPresenter {

    private OpenLockView mView;
    /**
     * Typed as the concrete OpenLockModelImpl rather than an interface, unlike most presenters
     * here.
     */
    private OpenLockModelImpl mModel;

    public OpenLockPresenter(OpenLockView mView) {
        this.mView = mView;
        mModel =new OpenLockModelImpl();
    }

    //开锁
    public void openDoorSuccess(String openData) {

        mModel.openDoorSuccess(openData, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if(mView!=null) {
                    mView.openDoorFailed(e.getCode(), e.getMessage());
                }
            }


            @Override
            public void onSuccess(String s) {

                // The early return has the same effect as the null guard used in onError.
                if (mView == null) {
                    return;
                }
                mView.openDoorSuccess(s);
            }
        });
    }
}
