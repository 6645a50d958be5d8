/*
 * Forwards a nickname change for an account to the model and reports the outcome to the view. The
 * model is created in the constructor. onStart and onCompleted do nothing, so only the error or
 * success result reaches the view.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.account.EditAccountModel;
import com.solrevik.citizens.model.account.EditAccountModelImpl;
import com.solrevik.citizens.ui.view.EditAccountView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class EditAccountPresenter {
    private EditAccountView mView;
    private EditAccountModel mModel;

    public EditAccountPresenter(EditAccountView view) {
        mView = view;
        mModel = new EditAccountModelImpl();
    }

    /**
     * All four identifiers go to the model unchanged and in the same order. This method does no
     * checking of empty or null values before the request.
     */
    public void updateNickName(String authId, String nickName, String contractId, String accountId) {
        mModel.updateNickName(authId, nickName, contractId, accountId, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.updateNickNameFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.updateNickNameSuccess(data);
                }
            }
        });
    }
}
