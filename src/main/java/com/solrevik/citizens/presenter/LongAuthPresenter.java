/*
 * Serves two requests through one LongAuthModel. addLongAuth submits a contract ID, a nickname and
 * a phone number and gets a string reply. getCoResidentDetails loads a LivePeopleDetailBean for an
 * auth ID. Each call creates its own callback, and each routes its outcome to a separate pair of
 * view methods.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.auth.LongAuthModel;
import com.solrevik.citizens.model.auth.LongAuthModelImpl;
import com.solrevik.citizens.model.people.LivePeopleDetailBean;
import com.solrevik.citizens.ui.view.LongAuthView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class LongAuthPresenter {
    private LongAuthView mView;
    private LongAuthModel mModel;

    public LongAuthPresenter(LongAuthView view) {
        mView = view;
        mModel = new LongAuthModelImpl();
    }

    public void addLongAuth(String contractId, String nickName, String phone) {
        mModel.addLongAuth(contractId, nickName, phone, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // Both requests in this class check the view for null before reporting. The field
                // is set once, in the constructor.
                if (mView != null) {
                    mView.addLongAuthFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.addLongAuthSuccess(s);
                }
            }
        });
    }

    /**
     * Detail results are reported through the getLivePeopleDetail view methods. Their names differ
     * from this presenter method's name.
     */
    public void getCoResidentDetails(String authId) {
        mModel.getCoResidentDetails(authId, new CallBack<LivePeopleDetailBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getLivePeopleDetailFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(LivePeopleDetailBean data) {
                if (mView != null) {
                    mView.getLivePeopleDetailSuccess(data);
                }
            }
        });
    }
}
