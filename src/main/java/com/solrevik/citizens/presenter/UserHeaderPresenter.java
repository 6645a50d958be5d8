/*
 * Sends a new avatar value to a model created in the constructor and gives the asynchronous result
 * to the view. An ApiException reaches updateHeaderFailed with its code and message, and a
 * UserHeaderBean reaches updateHeaderSuccess; start and completion do nothing.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.header.UserHeaderBean;
import com.solrevik.citizens.model.header.UserHeaderModel;
import com.solrevik.citizens.model.header.UserHeaderModelImpl;
import com.solrevik.citizens.ui.view.UserHeaderView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

/**
 * 更换头像
 */

public class UserHeaderPresenter {
    private UserHeaderModel model;
    private UserHeaderView mView;

    public UserHeaderPresenter(UserHeaderView view) {
        this.mView = view;
        this.model = new UserHeaderModelImpl();
    }

    /**
     * 修改用户头像
     *
     * @param head_img
     */
    public void updHead(String head_img) {
        // head_img is passed through as a String, so the model decides how it is sent.
        model.updHead(head_img, new CallBack<UserHeaderBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // The view is tested on each callback, so a null view drops the result without any
                // error.
                if (mView != null) {
                    mView.updateHeaderFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(UserHeaderBean data) {
                if (mView != null) {
                    mView.updateHeaderSuccess(data);
                }
            }
        });
    }

}
