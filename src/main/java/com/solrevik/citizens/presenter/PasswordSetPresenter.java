/*
 * Sets a lock password through a PasswordSetModelImpl and reports the String reply or the error to
 * a PasswordSetModelView.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.password.PasswordSetModel;
import com.solrevik.citizens.model.password.PasswordSetModelImpl;
import com.solrevik.citizens.ui.view.PasswordSetModelView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class PasswordSetPresenter {
    private PasswordSetModelView mView;
    private PasswordSetModel mModel;

    public PasswordSetPresenter(PasswordSetModelView view) {
        this.mView = view;
        mModel = new PasswordSetModelImpl();
    }

    //设置锁密码
    public void addPwd(String operationPwd) {
        // Only the password text is sent; no account or contract identifier goes with it.
        mModel.addPwd(operationPwd, new CallBack<String>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    // The view methods are spelled psswordSetFailed and psswordSetSuccess, and
                    // implementations must match those names.
                    mView.psswordSetFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.psswordSetSuccess(s);
                }
            }
        });
    }
}
