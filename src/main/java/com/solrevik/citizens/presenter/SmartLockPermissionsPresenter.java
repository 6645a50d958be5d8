/*
 * Serves a lock-permission screen with two model requests. getIntelligentLockDetails loads a
 * SmartLockPermissionsBean for an authId, and delAuthLong sends a deletion described by five
 * values. Each request has its own success and failure pair on the view. The presenter keeps no
 * state between them, so the view decides when to reload details after a delete.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.lock.SmartLockPermissionsBean;
import com.solrevik.citizens.model.lock.SmartLockPermissionsModel;
import com.solrevik.citizens.model.lock.SmartLockPermissionsModelImpl;
import com.solrevik.citizens.ui.view.SmartLockPermissionsView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class SmartLockPermissionsPresenter {

    private SmartLockPermissionsView mView;
    private SmartLockPermissionsModel mModel;

    public SmartLockPermissionsPresenter(SmartLockPermissionsView mView) {
        this.mView = mView;
        mModel = new SmartLockPermissionsModelImpl();
    }

    /**
     * authId is a string forwarded as given, with no check for null or empty here.
     */
    public void getIntelligentLockDetails(String authId) {
        mModel.getIntelligentLockDetails(authId, new CallBack<SmartLockPermissionsBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.getIntelligentLockDetailsFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmartLockPermissionsBean data) {
                if (mView != null) {
                    mView.getIntelligentLockDetailsSuccess(data);
                }
            }
        });
    }

    /**
     * All five arguments, including the reportData string, are forwarded unchanged and in the same
     * order. type and operateType are not range-checked here, so their meaning is set by the
     * model.
     */
    public void delAuthLong(String contractId, int type, String delId, int operateType, String reportData) {
        mModel.delAuthLong(contractId, type, delId, operateType, reportData, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.delAuthLongFailed(e.getCode(), e.getMessage());
                }
            }

            // Success carries only the model's string, so this call gives the view no updated
            // permission data.
            @Override
            public void onSuccess(String data) {
                if (mView != null) {
                    mView.delAuthLongSuccess(data);
                }
            }
        });
    }
}
