/*
 * Manages the list of lock operation passwords through a PasswordManagerModelImpl: listing,
 * adding, enabling or disabling, changing and deleting entries. Each public method forwards its
 * arguments with an anonymous CallBack and pairs with one failed and one success method on
 * PasswordManagerView. Errors are reduced to code plus message before they reach the view. The
 * presenter caches no list, so after an add, update or delete the view must call
 * getPasswordManagerList again to show fresh data.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.password.PasswordManagerBean;
import com.solrevik.citizens.model.password.PasswordManagerModelImpl;
import com.solrevik.citizens.ui.view.PasswordManagerView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

import java.util.List;

public class PasswordManagerPresenter {
    private PasswordManagerView mView;
    /**
     * Held as the concrete PasswordManagerModelImpl type, so calls resolve to that class's
     * methods.
     */
    private PasswordManagerModelImpl mModel;

    public PasswordManagerPresenter(PasswordManagerView view) {
        this.mView = view;
        mModel = new PasswordManagerModelImpl();
    }

    //获取锁账户密码管理列表
    public void getPasswordManagerList(long contractId, int lockMode) {
        // The success payload is the whole List as the model delivers it. No filtering or empty
        // check happens here.
        mModel.getPasswordManagerList(contractId, lockMode, new CallBack<List<PasswordManagerBean>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getManagerPasswordFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(List<PasswordManagerBean> passwordManagerBean) {
                if (mView != null) {
                    mView.getManagerPasswordSuccess(passwordManagerBean);
                }
            }
        });
    }

    public void addManagerPassword(long contractId, int lockMode, String operationName, String operationMobile, String operationPwd) {
        // The presenter method is addManagerPassword, while the model method is
        // addPasswordManagerList. The five values are passed in the same order they arrive, and
        // the model returns a single bean for the new entry.
        mModel.addPasswordManagerList(contractId, lockMode, operationName, operationMobile, operationPwd, new CallBack<PasswordManagerBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.addManagerPasswordFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(PasswordManagerBean passwordManagerBean) {
                if (mView != null) {
                    mView.addManagerPasswordSuccess(passwordManagerBean);
                }

            }
        });
    }

    /**
     * 操作密码（操作密码的启用停用）
     *
     * @param contractId
     * @param lkId
     * @param status
     */
    public void operationpwd(long contractId, int lkId, int status) {
        // lkId is an int here, while updatePassword and deletePassword take it as a long.
        mModel.operationpwd(contractId, lkId, status, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.operationpwdFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.operationpwdSuccess(s);
                }
            }
        });
    }

    /**
     * 修改密码
     *
     * @param lkId
     * @param operationPwd
     */
    public void updatePassword(long lkId, String operationPwd) {
        // Only lkId identifies the entry; no contractId or lockMode is sent with the new password.
        mModel.updatePassword(lkId, operationPwd, new CallBack<PasswordManagerBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.updatePwdFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(PasswordManagerBean passwordManagerBean) {
                if (mView != null) {
                    mView.updatePwdSuccess(passwordManagerBean);
                }
            }
        });

    }

    /**
     * 删除指定的密码操作
     *
     * @param lkId
     */
    public void deletePassword(long lkId) {
        // The model replies with a String, which is handed to deletePwdSuccess as is.
        mModel.deletePassword(lkId, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

                // Same guard as every other callback in this class.
                if (mView != null) {
                    mView.deletePwdFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.deletePwdSuccess(s);
                }
            }
        });

    }


}
