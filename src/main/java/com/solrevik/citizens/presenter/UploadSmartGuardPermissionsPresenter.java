/*
 * Uploads an access permission for a lock through a model created in the constructor and reports
 * the result to the view passed in. The anonymous callback turns an ApiException into
 * uploadPermissionsFailed with its code and message, and a SmartGuardPasswordDetailBean into
 * uploadPermissionsSuccess; start and completion are left empty.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.solrevik.citizens.model.lock.UploadSmartGuardPermissionsModel;
import com.solrevik.citizens.model.lock.UploadSmartGuardPermissionsModelImpl;
import com.solrevik.citizens.ui.view.UploadSmartGuardPermissionsView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class UploadSmartGuardPermissionsPresenter {
    private UploadSmartGuardPermissionsModel mModel;
    private UploadSmartGuardPermissionsView mView;

    public UploadSmartGuardPermissionsPresenter(UploadSmartGuardPermissionsView pswView) {
        this.mView = pswView;
        this.mModel = new UploadSmartGuardPermissionsModelImpl();

    }

    /**
     * The lock id, auth type, password, begin and end times and nickname are passed on unchanged,
     * with the times kept as strings, so their format and range are decided by the model.
     */
    public void uploadPermissions(int lockid,int authType,String pwd,String beginTime,String endTime,String nickName) {
        mModel.uploadPermissions(lockid,authType,pwd,beginTime,endTime,nickName,new CallBack<SmartGuardPasswordDetailBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // Both outcomes are dropped if mView is null when the result arrives.
                if (mView != null) {
                    mView.uploadPermissionsFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(SmartGuardPasswordDetailBean info) {
                if (mView != null) {
                    mView.uploadPermissionsSuccess(info);
                }
            }
        });
    }


}
