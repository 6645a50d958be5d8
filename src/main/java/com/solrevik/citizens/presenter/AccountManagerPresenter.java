/*
 * Connects the temporary account screen to its model. Each public method starts one request on the
 * model and relays the outcome to the view. Errors go to the view's failure method as the
 * exception's code and message, and results go to the matching success method. The view is set
 * once in the constructor and checked for null before every relay. The start and completion hooks
 * do nothing.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.password.AccountManagerBean;
import com.solrevik.citizens.model.password.AccountManagerModelImpl;
import com.solrevik.citizens.ui.view.AccountManagerView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

import java.util.List;

public class AccountManagerPresenter {
    private AccountManagerView mView;
    private AccountManagerModelImpl mModel;

    /**
     * The model is created here rather than passed in, so each presenter owns a separate model
     * instance.
     */
    public AccountManagerPresenter(AccountManagerView view) {
        mView = view;
        mModel = new AccountManagerModelImpl();
    }

    /**
     * 获取临时账号列表
     *
     * @param contractId 合同编号
     */
    public void getAccountManagerList(long contractId) {
        mModel.getAccountManagerList(contractId, new CallBack<List<AccountManagerBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // If the view was given as null, the outcome is dropped and nothing is reported.
                if (mView != null) {
                    mView.getAccountManagerFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(List<AccountManagerBean> data) {
                if (mView != null) {
                    mView.getAccountManagerSuccess(data);
                }
            }
        });
    }

    /**
     * 删除临时账号
     *
     * @param contractId 合同编号
     * @param ds         临时账号
     */
    public void deleteAccount(long contractId, String ds) {
        // The account string ds goes to the model unchanged, together with the contract id. The
        // string result then goes to deleteAccountSuccess.
        mModel.deleteAccount(contractId, ds, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.deleteAccountFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.deleteAccountSuccess(data);
                }
            }
        });
    }
}
