/*
 * Changes a lock account password through a PasswordModelImpl and reports the result to a
 * PasswordView. The single method forwards its five arguments with an anonymous CallBack. A
 * failure arrives as code and message, and a success as a PasswordBean.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.lock.PasswordBean;
import com.solrevik.citizens.model.lock.PasswordModel;
import com.solrevik.citizens.model.lock.PasswordModelImpl;
import com.solrevik.citizens.ui.view.PasswordView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class PasswordPresenter {

    private PasswordView mView;
    private PasswordModel mModel;

    public PasswordPresenter(PasswordView view) {
        this.mView = view;
        mModel = new PasswordModelImpl();
    }

    //修改锁账户密码
    public void updatePwdLong(String authId, int lockMode, int lockId, String contractId, String operationPwd) {
        // authId and contractId are Strings while lockMode and lockId are ints. All five values
        // are passed to the model in the same order.
        mModel.updatePwdLong(authId, lockMode, lockId, contractId, operationPwd, new CallBack<PasswordBean>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.updatePwdLongFailed(e.getCode(), e.getMessage());
                }
            }

            // The PasswordBean reaches the view as received.
            @Override
            public void onSuccess(PasswordBean s) {
                if (mView != null) {
                    mView.updatePwdLongSuccess(s);
                }
            }
        });
    }
}
