/*
 * Sends a password change through a model created in the constructor and hands its asynchronous
 * result back to the view given to it. An ApiException becomes updatePasswordFailed with its code
 * and message, and a String result becomes updatePasswordSuccess; the start and completion
 * callbacks do nothing.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.password.UpdatePasswordModel;
import com.solrevik.citizens.model.password.UpdatePasswordModelImpl;
import com.solrevik.citizens.ui.view.UpdatePasswordView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

/**
 * 修改密码逻辑层
 */

public class UpdatePasswordPresenter {
    private UpdatePasswordModel mModel;
    private UpdatePasswordView mView;

    public UpdatePasswordPresenter(UpdatePasswordView view) {
        this.mView = view;
        this.mModel = new UpdatePasswordModelImpl();
    }

    public void updatePassword(String auth,String contract_id,String new_pwd,String old_pwd) {
        // The four arguments go to the model unchanged and in the same order, so any checking of
        // the new and old password is left to the model or the view.
        mModel.updatePassword(auth,contract_id,new_pwd,old_pwd,new CallBack<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // The view is checked when the callback fires, not when the request starts; if
                // mView is null the outcome is dropped silently.
                if (mView != null) {
                    mView.updatePasswordFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String info) {
                if (mView != null) {
                    mView.updatePasswordSuccess(info);
                }
            }
        });
    }
}
