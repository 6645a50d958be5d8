/*
 * Forwards one request to the model: the delete authorisation message for a contract ID, a type
 * and a delete ID. The constructor creates the presenter's own model. The result comes back
 * through a callback and is handed to the view, either as a DeleteIDCardBlueToothBean or as an
 * error code and message.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.lock.DeleteIDCardBlueToothBean;
import com.solrevik.citizens.model.lock.DeleteIDCardBlueToothModel;
import com.solrevik.citizens.model.lock.DeleteIDCardBlueToothModelImpl;
import com.solrevik.citizens.ui.view.DeleteIDCardBlueToothView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class DeleteIDCardBlueToothPresenter {

    private DeleteIDCardBlueToothModel mModel;
    private DeleteIDCardBlueToothView mView;

    public DeleteIDCardBlueToothPresenter(DeleteIDCardBlueToothView view) {
        mView = view;
        mModel = new DeleteIDCardBlueToothModelImpl();
    }

    public void getDelAuthMessage(String contractId, int type, int delId) {
        mModel.getDelAuthMessage(contractId, type, delId, new CallBack<DeleteIDCardBlueToothBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // The view field is set only in the constructor, so this check skips the report
                // only when a null view was passed in. The error code and message go to the view
                // unchanged, not the exception itself.
                if (mView != null) {
                    mView.getDelAuthMessageFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(DeleteIDCardBlueToothBean data) {
                if (mView != null) {
                    mView.getDelAuthMessageSuccess(data);
                }
            }
        });
    }
}
