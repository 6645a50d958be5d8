/*
 * Sends the model a temporary authorization built from a contract id, a password, start and end
 * times and a nickname. It then passes the view either the resulting string or the error's code
 * and message.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.auth.TempAuthModel;
import com.solrevik.citizens.model.auth.TempAuthModelImpl;
import com.solrevik.citizens.ui.view.TempAuthView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class TempAuthPresenter {

    private TempAuthView mView;
    private TempAuthModel mModel;

    public TempAuthPresenter(TempAuthView mView) {
        this.mView = mView;
        mModel = new TempAuthModelImpl();
    }

    public void addTempAuth(String contractId, String password, String startTime, String endTime, String nickName) {
        // The five strings are forwarded in the same order with no checks, so a wrong time format
        // or an end before the start is not caught here.
        mModel.addTempAuth(contractId, password, startTime, endTime, nickName, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.addTempAuthFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.addTempAuthSuccess(data);
                }
            }
        });
    }
}
