/*
 * Asks the model for the co-resident list of one contract. The resulting LivePeopleBean, or the
 * failure code and message, goes to the view. Only the error and success callbacks do any work;
 * start and completion are ignored.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.people.LivePeopleBean;
import com.solrevik.citizens.model.people.LivePeopleModel;
import com.solrevik.citizens.model.people.LivePeopleModelImpl;
import com.solrevik.citizens.ui.view.LivePeopleView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class LivePeoplePresenter {
    private LivePeopleView mView;
    private LivePeopleModel mModel;

    public LivePeoplePresenter(LivePeopleView view) {
        mView = view;
        mModel = new LivePeopleModelImpl();
    }

    /**
     * Each call sends a fresh model request with its own anonymous callback. Repeated calls
     * therefore each report back to the view on their own.
     */
    public void getCoResidentList(String contractId) {
        mModel.getCoResidentList(contractId, new CallBack<LivePeopleBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getCoResidentListFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(LivePeopleBean data) {
                if (mView != null) {
                    mView.getCoResidentListSuccess(data);
                }
            }
        });
    }
}
