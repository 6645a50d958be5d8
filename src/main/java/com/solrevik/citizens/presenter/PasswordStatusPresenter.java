/*
 * Queries the state of a lock account through a PasswordStatusModelImpl and reports it to a
 * PasswordStatusView. A failure arrives as code and message, and a success as a
 * PasswordStatusBean.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.password.PasswordStatusBean;
import com.solrevik.citizens.model.password.PasswordStatusModel;
import com.solrevik.citizens.model.password.PasswordStatusModelImpl;
import com.solrevik.citizens.ui.view.PasswordStatusView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class PasswordStatusPresenter {

    private PasswordStatusView mView;
    private PasswordStatusModel mModel;

    public PasswordStatusPresenter(PasswordStatusView mView) {
        this.mView = mView;
        mModel = new PasswordStatusModelImpl();
    }

    //查询锁账号状态
    public void getLockAccountManage(String lockMode, String contractId) {
        // Both lockMode and contractId are Strings here, whereas PasswordManagerPresenter takes
        // lockMode as an int and contractId as a long.
        mModel.getLockAccountManage(lockMode, contractId, new CallBack<PasswordStatusBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getLockAccountManageFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(PasswordStatusBean s) {
                // Delivered only when a view is present; otherwise the result is dropped.
                if (mView != null) {
                    mView.getLockAccountManageSuccess(s);
                }
            }
        });
    }
}
