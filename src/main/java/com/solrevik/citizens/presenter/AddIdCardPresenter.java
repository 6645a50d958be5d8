/*
 * Drives the ID card flow for its view. One request fetches key data for an authorization id,
 * returned as a BluetoothPasswordBean. Another submits the long-term card with its report data.
 * Each method forwards its arguments to the model and relays either the success data or the error
 * code and message to the view. The relay is skipped when the view is null.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.idcard.AddIdCardBean;
import com.solrevik.citizens.model.idcard.AddIdCardModel;
import com.solrevik.citizens.model.idcard.AddIdCardModelImpl;
import com.solrevik.citizens.model.lock.BluetoothPasswordBean;
import com.solrevik.citizens.ui.view.AddIdCardView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class AddIdCardPresenter {
    private AddIdCardView mView;
    private AddIdCardModel mModel;

    public AddIdCardPresenter(AddIdCardView view) {
        mView = view;
        mModel = new AddIdCardModelImpl();
    }

    /**
     * 长期身份证
     *
     * @param contractId 合同号
     */
    public void addIdcardLong(String contractId, String authId, int operateType, String reportData) {
        // All four arguments pass to the model unchanged. This presenter does not check empty,
        // null or out-of-range values.
        mModel.addIdcardLong(contractId, authId, operateType, reportData, new CallBack<AddIdCardBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.addIdcardLongFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(AddIdCardBean data) {
                if (mView != null) {
                    mView.addIdcardLongSuccess(data);
                }

            }
        });
    }

    /**
     * 获取身份证秘钥信息
     */
    public void getAddIdcardMessage(String authId) {
        // Only the authorization id is sent. The key data arrives later through the success
        // callback, not as a return value.
        mModel.getAddIdcardMessage(authId, new CallBack<BluetoothPasswordBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getAddIdcardMessageFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(BluetoothPasswordBean data) {
                if (mView != null) {
                    mView.getAddIdcardMessageSuccess(data);
                }
            }
        });
    }
}
