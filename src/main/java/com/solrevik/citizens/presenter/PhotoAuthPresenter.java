/*
 * Uploads a photo for authentication through a PhotoAuthModelImpl and reports a PhotoAuthBean or
 * an error code and message to a PhotoAuthView.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.auth.PhotoAuthBean;
import com.solrevik.citizens.model.auth.PhotoAuthModel;
import com.solrevik.citizens.model.auth.PhotoAuthModelImpl;
import com.solrevik.citizens.ui.view.PhotoAuthView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class PhotoAuthPresenter {

    private PhotoAuthView mView;
    private PhotoAuthModel mModel;

    public PhotoAuthPresenter(PhotoAuthView mView) {
        this.mView = mView;
        mModel = new PhotoAuthModelImpl();
    }

    //照片认证
    public void photoAuth(String path) {
        // path is forwarded as given. How it is read or uploaded is up to the model.
        mModel.photoAuth(path, new CallBack<PhotoAuthBean>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.photoAuthFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(PhotoAuthBean photoAuthBean) {
                // The bean is passed through only when a view is attached.
                if (mView != null) {
                    mView.photoAuthSuccess(photoAuthBean);
                }
            }
        });
    }
}
