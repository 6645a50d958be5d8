/*
 * Handles a login by phone code through two calls on one LoginModelImpl. getPhoneCode requests a
 * verification code for a phone number, and doLogin sends the number together with a code. Both
 * take an int type that is forwarded untouched. Unlike most presenters here, the model field uses
 * the concrete implementation class rather than an interface type. No state is kept between the
 * two calls.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.login.LoginBean;
import com.solrevik.citizens.model.login.LoginModelImpl;
import com.solrevik.citizens.ui.view.LoginView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class LoginPresenter {

    private LoginModelImpl mLoginModel;
    private LoginView mLoginView;

    public LoginPresenter(LoginView loginView) {
        mLoginModel = new LoginModelImpl();
        mLoginView = loginView;
    }

    /**
     * Description: 获取验证码
     */
    public void getPhoneCode(int type, final String phoneNumber) {

        // On success the view gets only the string returned by the model, not the phone number.
        // The number for the later doLogin call therefore comes from the caller, not from this
        // presenter.
        mLoginModel.getPhoneCode(type, phoneNumber, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

                if (mLoginView != null) {
                    mLoginView.getPhoneCodeFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mLoginView != null) {
                    mLoginView.getPhoneCodeSuccess(s);
                }
            }
        });
    }


    /**
     * Description: 验证码登陆
     */
    public void doLogin(int type, String phoneNumber, String phoneCode) {

        // The type, phone number and code go to the model in that order. Any failure arrives
        // through onError and is reported with doLoginFailed, along with its code and message.
        mLoginModel.doLogin(type, phoneNumber, phoneCode, new CallBack<LoginBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mLoginView != null) {
                    mLoginView.doLoginFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                if (mLoginView != null) {
                    mLoginView.doLoginSuccess(loginBean);
                }
            }
        });
    }
}
