/*
 * Links a settings screen to the settings model for logging out. doLoginOut starts the model
 * request, and a one-off callback passes the view either the returned string or the error's code
 * and message.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.setting.SettingModel;
import com.solrevik.citizens.model.setting.SettingModelImpl;
import com.solrevik.citizens.ui.view.SettingView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class SettingPresenter {

    private SettingView mView;
    private SettingModel mModel;

    public SettingPresenter(SettingView mView) {
        this.mView = mView;
        mModel = new SettingModelImpl();
    }

    public void doLoginOut() {
        // A new callback is made on every call, so repeated calls start separate requests and each
        // one reports to the view on its own.
        mModel.doLoginOut(new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.doLoginOutFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.doLoginOutSuccess(data);
                }
            }
        });
    }
}
