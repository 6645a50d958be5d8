/*
 * Drives a password change in two steps against the login model: updatePwdCode asks for a code,
 * and resetPwd sends a code together with the new password. The presenter keeps no state between
 * the two calls and does not enforce their order. The view supplies both the code and the password
 * to resetPwd.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.login.UpdateLoginPasswordModel;
import com.solrevik.citizens.model.login.UpdateLoginPasswordModelImpl;
import com.solrevik.citizens.ui.view.UpdateLoginPasswordView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class UpdateLoginPasswordPresenter {

    private UpdateLoginPasswordView mView;
    private UpdateLoginPasswordModel mModel;

    public UpdateLoginPasswordPresenter(UpdateLoginPasswordView mView) {
        this.mView = mView;
        mModel = new UpdateLoginPasswordModelImpl();
    }

    public void updatePwdCode() {
        // updatePwdCode takes no arguments, so this presenter passes nothing that identifies the
        // account.
        mModel.updatePwdCode(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.updatePwdCodeFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.updatePwdCodeSuccess(data);
                }
            }
        });
    }

    public void resetPwd(String code, String pwd) {
        // code and pwd are forwarded unchanged; no length check or confirmation match on the
        // password happens here.
        mModel.resetPwd(code, pwd, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.resetPwdFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.resetPwdSuccess(data);
                }
            }
        });
    }
}
