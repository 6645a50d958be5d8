/*
 * Backs the verification flow with three independent requests: a verification token, the
 * verification result and the user's information. Each call goes to the model with a callback
 * whose start and completion hooks do nothing. Its error and success hooks relay to the view when
 * the view is not null. The presenter keeps no state between the calls and imposes no order on
 * them, so any sequencing is up to the caller.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.auth.AuthModel;
import com.solrevik.citizens.model.auth.AuthModelImpl;
import com.solrevik.citizens.model.auth.AuthResultBean;
import com.solrevik.citizens.model.auth.AuthTokenBean;
import com.solrevik.citizens.model.main.UserBean;
import com.solrevik.citizens.ui.view.AuthView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class AuthPresenter {
    private AuthView mView;
    private AuthModel mModel;

    public AuthPresenter(AuthView view) {
        mView = view;
        mModel = new AuthModelImpl();
    }

    /**
     * 获取认证token
     */
    public void getRPBasicToken() {
        // The token request takes no arguments from this presenter. Its result reaches the view as
        // an AuthTokenBean.
        mModel.getRPBasicToken(new CallBack<AuthTokenBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // A failure is passed to the view as two separate values, the code and the
                // message, rather than as the exception.
                if (mView != null) {
                    mView.getRPBasicTokenFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(AuthTokenBean authTokenBean) {
                if (mView != null) {
                    mView.getRPBasicTokenSuccess(authTokenBean);
                }
            }
        });
    }

    /**
     * 获取认证结果
     */
    public void getAuthResult() {
        // The result request also takes no arguments. Its success and failure go to
        // getAtuhResultSuccess and getAtuhResultFailed, named as the view declares them.
        mModel.getAuthResult(new CallBack<AuthResultBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getAtuhResultFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(AuthResultBean resultBean) {
                if (mView != null) {
                    mView.getAtuhResultSuccess(resultBean);
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfomation() {
        // User information is fetched the same way and delivered to the view's success method as a
        // UserBean.
        mModel.getUserInfomation(new CallBack<UserBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getAuthUserInfoFalied(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(UserBean userBean) {
                if (mView != null) {
                    mView.getAuthUserInfoSuccess(userBean);
                }
            }
        });
    }
}
