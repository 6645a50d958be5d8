/*
 * Drives a phone number change through a model built in the constructor, with one anonymous
 * callback per request that relays the outcome to the view. updPhoneCode sends only the new
 * number, while updatePhone sends an SMS code together with that number. Each error reaches the
 * view as its code and message, and each success as the String or UpdatePhoneBean result; start
 * and completion are ignored.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.phone.UpdatePhoneBean;
import com.solrevik.citizens.model.phone.UpdatePhoneModel;
import com.solrevik.citizens.model.phone.UpdatePhoneModelImpl;
import com.solrevik.citizens.ui.view.UpdatePhoneView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

/**
 * 更新手机号
 */

public class UpdatePhonePresenter {
    private UpdatePhoneModel mModel;
    private UpdatePhoneView mView;

    public UpdatePhonePresenter(UpdatePhoneView view) {
        this.mView = view;
        this.mModel = new UpdatePhoneModelImpl();
    }

    /**
     * Only the new number is sent here; the success text is handed to the view as received.
     */
    public void updPhoneCode(String new_mobile) {
        mModel.updPhoneCode(new_mobile, new CallBack<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.updatePhoneCodeFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String info) {
                if (mView != null) {
                    mView.updatePhoneCodeSuccess(info);
                }
            }
        });
    }


    /**
     * Unlike updPhoneCode, the success path carries a parsed UpdatePhoneBean rather than plain
     * text.
     */
    public void updatePhone(String sms_code, String new_mobile) {
        mModel.updatePhone(sms_code, new_mobile, new CallBack<UpdatePhoneBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // A null view means the error is discarded with no other report.
                if (mView != null) {
                    mView.updatePhoneFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(UpdatePhoneBean data) {
                if (mView != null) {
                    mView.updatePhoneSuccess(data);
                }
            }
        });
    }
}
