/*
 * Relays three door-related requests from a view to a MainRoomModelImpl and routes each reply back
 * to that view. Every public method hands its arguments straight to the model together with an
 * anonymous CallBack. onStart and onCompleted do nothing. onError turns the ApiException into a
 * code and message for the matching failed method, and onSuccess passes the result object to the
 * matching success method. The presenter keeps no state beyond the view and model references set
 * in the constructor.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.main.MainRoomModel;
import com.solrevik.citizens.model.main.MainRoomModelImpl;
import com.solrevik.citizens.model.main.OpenDoorBean;
import com.solrevik.citizens.ui.view.MainRoomView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class MainRoomPresenter {

    /**
     * Assigned only in the constructor. Each callback checks it for null before use, so a
     * presenter built with a null view drops replies instead of throwing.
     */
    private MainRoomView mView;
    private MainRoomModel mModel;

    public MainRoomPresenter(MainRoomView view) {
        this.mView = view;
        mModel = new MainRoomModelImpl();
    }

    //锁开门
    public void openLock(String contractId, String status) {
        // The anonymous callback captures this presenter, so the presenter and its view stay
        // reachable for as long as the model holds the callback.
        mModel.openLock(contractId, status, new CallBack<OpenDoorBean>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.openLockFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(OpenDoorBean s) {
                if (mView != null) {
                    mView.openLockSuccess(s);
                }
            }
        });

    }

    //看门狗开门
    public void openGuard(String guestId, String status) {
        // Same flow as openLock, but keyed by guestId and reported through the openGuard view
        // methods.
        mModel.openGuard(guestId, status, new CallBack<OpenDoorBean>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.openGuardFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(OpenDoorBean s) {
                if (mView != null) {
                    mView.openGuardSuccess(s);
                }
            }
        });
    }

    //app通知服务器已发送过蓝牙信息的
    public void bluetoothAlert(String contractId, String instructionLong) {
        // The reply here is a plain String rather than an OpenDoorBean, and it reaches the view
        // unchanged.
        mModel.bluetoothAlert(contractId, instructionLong, new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.bluetoothAlertFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.bluetoothAlertSuccess(s);
                }
            }
        });
    }
}
