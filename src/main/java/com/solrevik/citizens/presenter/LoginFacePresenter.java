/*
 * Forwards the two requests of a face-based login to the model. getLoginRPBasicToken fetches an
 * AuthTokenBean for a phone number. faceLogin sends a phone number and a token to obtain a
 * LoginBean. Neither method calls the other, and the presenter keeps no state between them, so
 * whatever token faceLogin needs must be supplied by the caller. Each call has its own success and
 * failure methods on the view.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.auth.AuthTokenBean;
import com.solrevik.citizens.model.login.LoginBean;
import com.solrevik.citizens.model.login.LoginFaceModel;
import com.solrevik.citizens.model.login.LoginFaceModelImpl;
import com.solrevik.citizens.ui.view.LoginFaceView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class LoginFacePresenter {
    private LoginFaceView mView;
    private LoginFaceModel mModel;

    public LoginFacePresenter(LoginFaceView view) {
        mView = view;
        mModel = new LoginFaceModelImpl();
    }

    /**
     * The token is passed straight through to the model; this presenter neither reads nor stores
     * it.
     */
    public void faceLogin(String phone, String token) {
        mModel.faceLogin(phone, token, new CallBack<LoginBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.faceLoginFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(LoginBean data) {
                if (mView != null) {
                    mView.faceLoginSuccess(data);
                }
            }
        });
    }

    /**
     * Token results go to the getLoginRPBasicToken view methods, which are separate from the
     * faceLogin outcome methods. This lets the view tell which of the two requests a result
     * belongs to.
     */
    public void getLoginRPBasicToken(String phone) {
        mModel.getLoginRPBasicToken(phone, new CallBack<AuthTokenBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getLoginRPBasicTokenFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(AuthTokenBean data) {
                if (mView != null) {
                    mView.getLoginRPBasicTokenSuccess(data);
                }
            }
        });
    }
}
