/*
 * Sends one tracking record with its type to the model. The string result, or the error code and
 * message, is relayed to the view when the view is not null.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.buried.BuriedModel;
import com.solrevik.citizens.model.buried.BuriedModelImpl;
import com.solrevik.citizens.ui.view.BuriedView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class BuriedPresenter {
    private BuriedView mView;
    private BuriedModel mModel;

    public BuriedPresenter(BuriedView view) {
        mView = view;
        mModel = new BuriedModelImpl();
    }

    /**
     * 埋点数据
     *
     * @param data 记录数据
     * @param type 类型
     */
    public void dataRecord(String data, int type) {
        // Data and type go to the model unchanged. Records are neither batched nor retried here,
        // so a failed record is only reported to the view.
        mModel.dataRecord(data, type, new CallBack<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.dataRecordFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.dataRecordSuccess(s);
                }
            }
        });
    }

}
