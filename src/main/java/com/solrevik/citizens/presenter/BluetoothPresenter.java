/*
 * Fetches a Bluetooth secret key for a contract and reports its status back, relaying each outcome
 * to the view. Both requests follow one pattern. They forward the arguments to the model and
 * ignore start and completion. Then they pass either the result or the error code and message to
 * the view if it is not null.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.bluetooth.BluetoothBean;
import com.solrevik.citizens.model.bluetooth.BluetoothModel;
import com.solrevik.citizens.model.bluetooth.BluetoothModelImpl;
import com.solrevik.citizens.ui.view.BluetoothView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class BluetoothPresenter {
    private BluetoothView mView;
    private BluetoothModel mModel;

    public BluetoothPresenter(BluetoothView view) {
        mView = view;
        mModel = new BluetoothModelImpl();
    }

    /**
     * 获取蓝牙秘钥
     *
     * @param contractId 合同编号
     */
    public void getSecretKey(String contractId) {
        mModel.getSecretKey(contractId, new CallBack<BluetoothBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getSecretKeyFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(BluetoothBean data) {
                if (mView != null) {
                    // The key bean is not stored in the presenter. It only passes through to the
                    // view.
                    mView.getSecretKeySuccess(data);
                }
            }
        });
    }

    /**
     * Sends the contract id with report data built by the caller. The presenter does not inspect
     * that data, and it hands the string result to the view unchanged.
     */
    public void updateSecretKeyStatus(String contractId, String reportData) {
        mModel.updateSecretKeyStatus(contractId, reportData, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.updateSecretKeyStatusFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.updateSecretKeyStatusSuccess(s);
                }
            }
        });
    }
}
