/*
 * Requests app version data from the model and relays the result, or the error code and message,
 * to the view. The view is skipped when it is null.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.version.AppModel;
import com.solrevik.citizens.model.version.AppModelImpl;
import com.solrevik.citizens.model.version.AppVersionBean;
import com.solrevik.citizens.ui.view.AppView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class AppPresenter {
    private AppView mView;
    private AppModel mModel;

    /**
     * The constructor binds the view and builds its own AppModelImpl, so each version request
     * carries the user id, token and channel headers that model adds.
     */
    public AppPresenter(AppView view) {
        mView = view;
        mModel = new AppModelImpl();
    }


    /**
     * 获取APP版本信息
     */
    public void getAppVersion() {
        mModel.getAppVersion(new CallBack<AppVersionBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // Only the error's code and message reach the view, not the exception itself.
                if (mView != null) {
                    mView.getAppVersionFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(AppVersionBean appVersionBean) {
                if (mView != null) {
                    mView.getAppVersionSuccess(appVersionBean);
                }
            }
        });
    }
}
