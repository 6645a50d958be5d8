/*
 * Given a buildId, asks the model's getUserRoomUid request for data and delivers the view either
 * the SmartGuardRoomUidBean or the error's code and message.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.lock.SmartGuardRoomUidBean;
import com.solrevik.citizens.model.lock.SmartGuardRoomUidModel;
import com.solrevik.citizens.model.lock.SmartGuardRoomUidModelImpl;
import com.solrevik.citizens.ui.view.SmartGuardRoomUidView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class SmartGuardRoomUidPresenter {

    private SmartGuardRoomUidView mView;
    private SmartGuardRoomUidModel mModel;

    public SmartGuardRoomUidPresenter(SmartGuardRoomUidView mView) {
        this.mView = mView;
        mModel = new SmartGuardRoomUidModelImpl();
    }

    /**
     * buildId goes to the model as given; zero or negative ids are not filtered here.
     */
    public void getUserRoomUid(int buildId) {
        // Each call uses a new anonymous callback, so calls for different buildIds can overlap.
        // Their results reach the view in whatever order the model delivers them.
        mModel.getUserRoomUid(buildId, new CallBack<SmartGuardRoomUidBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getUserRoomUidFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmartGuardRoomUidBean data) {
                if (mView != null) {
                    mView.getUserRoomUidSuccess(data);
                }
            }
        });
    }
}
