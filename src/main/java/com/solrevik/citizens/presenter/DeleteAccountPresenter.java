/*
 * Deletes temporary account data for a contract id. The string result, or the error code and
 * message, is relayed to the view when the view is not null.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.password.DeleteAccountModelImpl;
import com.solrevik.citizens.ui.view.DeleteAccountView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class DeleteAccountPresenter {
    private DeleteAccountView mView;
    private DeleteAccountModelImpl mModel;

    public DeleteAccountPresenter(DeleteAccountView view) {
        mView = view;
        mModel = new DeleteAccountModelImpl();
    }

    /**
     * 删除临时账号
     *
     * @param contractId 合同号
     */
    public void deleteAccount(long contractId) {
        // Unlike AccountManagerPresenter.deleteAccount, only the contract id is sent here, with no
        // account string. Both presenters report through view methods with the same names.
        mModel.deleteAccount(contractId, new CallBack<String>() {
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
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.deleteAccountSuccess(s);
                }
            }
        });
    }
}
