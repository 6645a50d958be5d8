/*
 * Gathers the main screen's requests into one presenter over a single MainModelImpl. These cover
 * the room list, user info, backlog, crash-log upload, several guard-opening routes, a guard
 * password and a smart-lock list. Every method forwards its arguments to the model method of the
 * same name. It maps the two outcomes onto a pair of view methods, passing the error code and
 * message on failure. The calls are independent and the presenter keeps no state besides the view
 * and model, so the caller decides their order.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.bluetooth.OpenBluetoothBean;
import com.solrevik.citizens.model.lock.SmartLockBean;
import com.solrevik.citizens.model.main.BlockBean;
import com.solrevik.citizens.model.main.DocurPasswordBean;
import com.solrevik.citizens.model.main.MainModelImpl;
import com.solrevik.citizens.model.main.OpenGuardBean;
import com.solrevik.citizens.model.main.RoomListBean;
import com.solrevik.citizens.model.main.UserBean;
import com.solrevik.citizens.ui.view.MainView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.callback.SimpleCallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

import java.util.List;

public class MainPresenter {

    /**
     * Held as the concrete MainModelImpl type. It is created in the constructor and never
     * replaced.
     */
    private MainModelImpl mModel;
    private MainView mView;

    public MainPresenter(MainView view) {
        mView = view;
        mModel = new MainModelImpl();
    }

    public void getUserRoomList() {
        // Uses SimpleCallBack and overrides only onError and onSuccess. Any start or completion
        // handling is whatever SimpleCallBack provides. The list is passed to the view as
        // received, so an empty list reaches getUserRoomListSuccess as an ordinary success.
        mModel.getUserRoomList(new SimpleCallBack<List<RoomListBean>>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getUserRoomListFalied(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(List<RoomListBean> rootListBeans) {
                if (mView != null) {
                    mView.getUserRoomListSuccess(rootListBeans);
                }

            }
        });
    }

    /**
     * Takes no arguments, so the model call carries nothing from this presenter apart from the
     * callback.
     */
    public void getUserInfomation() {
        mModel.getUserInfomation(new CallBack<UserBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getUserInfoFalied(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(UserBean userBean) {
                if (mView != null) {
                    mView.getUserInfoSuccess(userBean);
                }
            }
        });
    }

    /**
     * The BlockBean result is reported through getBlogckSuccess, and failures through
     * getBlogckFailed.
     */
    public void getBacklog(String contractId) {
        mModel.getBacklog(contractId, new CallBack<BlockBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getBlogckFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(BlockBean data) {
                if (mView != null) {
                    mView.getBlogckSuccess(data);
                }
            }
        });
    }

    /**
     * A failed upload is reported to the view like any other error. This method does not retry and
     * does not keep the message.
     */
    public void uploadCrashLog(String errorMsg) {
        mModel.uploadCrashLog(errorMsg, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.uploadCrashLogFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.uploadCrashLogSuccess(s);
                }
            }
        });
    }

    /**
     * Unlike openGuard, this also sends an operateType and a reportData string. Its success
     * carries an OpenBluetoothBean rather than an OpenGuardBean, and it reports to its own pair of
     * view methods.
     */
    public void openGuardForBluetooth(String deviceId, String type, int operateType, String reportData) {
        mModel.openGuardForBluetooth(deviceId, type, operateType, reportData, new CallBack<OpenBluetoothBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.openBluetoothGuardFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(OpenBluetoothBean data) {
                if (mView != null) {
                    mView.openBluetoothGuardSuccess(data);
                }
            }
        });
    }

    /**
     * Addressed by device ID and type, while openGuardByJava is addressed by contract ID and
     * series number. Both deliver an OpenGuardBean but report to different view methods.
     */
    public void openGuard(String deviceId, String type) {
        mModel.openGuard(deviceId, type, new CallBack<OpenGuardBean>() {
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
            public void onSuccess(OpenGuardBean data) {
                if (mView != null) {
                    mView.openGuardSuccess(data);
                }
            }
        });
    }

    public void openGuardByJava(String contractId, String seriesNo) {
        mModel.openGuardByJava(contractId, seriesNo, new CallBack<OpenGuardBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.openGuardByJavaFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(OpenGuardBean data) {
                if (mView != null) {
                    mView.openGuardByJavaSuccess(data);
                }
            }
        });
    }


    /**
     * Sends one data string to the model. On success it calls the view's openGuardSuccess with a
     * String. That same view method name also receives an OpenGuardBean from openGuard, so
     * changing either parameter type affects both routes. Failures go to openGuardSuccessFailed.
     */
    public void openGuardSuccess(String data) {
        mModel.openGuardSuccess(data, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.openGuardSuccessFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.openGuardSuccess(s);
                }
            }
        });
    }

    /**
     * contractId is a long here, while openGuardByJava takes it as a String. The result goes to
     * setGaurdPasswordSuccess, and errors to setGaurdPasswordFailed.
     */
    public void getGaurdPassword(long contractId, String seriesNo) {
        mModel.getGaurdPassword(contractId, seriesNo, new CallBack<DocurPasswordBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.setGaurdPasswordFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(DocurPasswordBean data) {
                if (mView != null) {
                    mView.setGaurdPasswordSuccess(data);
                }
            }
        });
    }

    /**
     * The type is forwarded without checking. The list of SmartLockBean objects is handed to the
     * view as the model returned it.
     */
    public void getIntelligentLockList(int type) {
        mModel.getIntelligentLockList(type, new CallBack<List<SmartLockBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getIntelligentLockListFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(List<SmartLockBean> smartLockBeans) {
                if (mView != null) {
                    mView.getIntelligentLockListSuccess(smartLockBeans);
                }
            }
        });
    }
}
