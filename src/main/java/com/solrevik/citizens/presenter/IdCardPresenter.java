/*
 * Forwards a request to add an ID card for a contract ID and an auth ID to the model. The
 * resulting IdCardBean, or the error code and message, is handed to the view. Each presenter
 * instance owns one model, built in its constructor.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.idcard.IdCardBean;
import com.solrevik.citizens.model.idcard.IdCardModel;
import com.solrevik.citizens.model.idcard.IdCardModelImpl;
import com.solrevik.citizens.ui.view.IdCardView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class IdCardPresenter {
    private IdCardModel mModel;
    private IdCardView mView;

    public IdCardPresenter(IdCardView view) {
        mView = view;
        mModel = new IdCardModelImpl();
    }

    public void addIdcard(String contractId, String authId) {
        mModel.addIdcard(contractId, authId, new CallBack<IdCardBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // This runs only when the view passed to the constructor was not null. The field
                // is not reassigned anywhere else.
                if (mView != null) {
                    mView.addIdcardFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(IdCardBean data) {
                if (mView != null) {
                    mView.addIdcardSuccess(data);
                }
            }
        });
    }
}
