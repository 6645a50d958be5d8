/*
 * Sends a phone number and a password to the model to log in. The resulting LoginBean, or the
 * failure code and message, is reported to the view. The presenter holds no login state of its
 * own; the view decides what to do with the outcome.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.login.LoginBean;
import com.solrevik.citizens.model.login.LoginPasswordModel;
import com.solrevik.citizens.model.login.LoginPasswordModelImpl;
import com.solrevik.citizens.ui.view.LoginPasswordView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class LoginPasswordPresenter {
    private LoginPasswordView mView;
    private LoginPasswordModel mModel;

    public LoginPasswordPresenter(LoginPasswordView view) {
        mView = view;
        mModel = new LoginPasswordModelImpl();
    }


    /**
     * The password string is forwarded exactly as given. Nothing in this method trims, checks or
     * transforms it.
     */
    public void pwdLogin(String phone, String pwd){
        mModel.pwdLogin(phone, pwd, new CallBack<LoginBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // This runs only for a non-null view. The error's code and message are handed over
                // as two separate values rather than as the exception.
                if (mView != null) {
                    mView.pwdLoginFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                if (mView != null) {
                    mView.pwdLoginSuccess(loginBean);
                }
            }
        });

    }
}
