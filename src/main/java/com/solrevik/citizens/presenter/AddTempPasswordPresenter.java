/*
 * Creates long-term temporary passwords and loads temporary account details for its view. Both
 * methods hand their arguments to the model along with an anonymous callback. That callback
 * ignores start and completion, and it relays either the result bean or the error code and message
 * to the view. Every relay checks the view for null, so a presenter built with a null view runs
 * its requests silently.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.password.AddTempPasswordModel;
import com.solrevik.citizens.model.password.AddTempPasswordModelImpl;
import com.solrevik.citizens.model.password.TempPasswordBean;
import com.solrevik.citizens.model.password.TempPasswordDetailBean;
import com.solrevik.citizens.ui.view.AddTempPasswordView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class AddTempPasswordPresenter {
    private AddTempPasswordView mView;
    private AddTempPasswordModel mModel;

    public AddTempPasswordPresenter(AddTempPasswordView view) {
        mView = view;
        mModel = new AddTempPasswordModelImpl();
    }

    /**
     * 长期密码
     *
     * @param contractId 合同编号
     * @param startTime  有效开始时间
     * @param endTime    有效结束时间
     * @param nickName   昵称
     */
    public void addTempAuthLong(String contractId, String startTime, String endTime, String nickName) {
        // Start and end times are passed as strings in whatever format the caller supplies. No
        // parsing or range check happens here.
        mModel.addTempAuthLong(contractId, startTime, endTime, nickName, new CallBack<TempPasswordBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.addTempAuthLongFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(TempPasswordBean data) {
                if (mView != null) {
                    mView.addTempAuthLongSuccess(data);
                }
            }
        });
    }

    /**
     * Loads the details of one temporary account by its id. The result reaches the view's success
     * method as a TempPasswordDetailBean.
     */
    public void getAccountDetails(String accountId) {
        mModel.getAccountDetails(accountId, new CallBack<TempPasswordDetailBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getAccountDetailsFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(TempPasswordDetailBean data) {
                if (mView != null) {
                    mView.getAccountDetailsSuccess(data);
                }
            }
        });
    }
}
