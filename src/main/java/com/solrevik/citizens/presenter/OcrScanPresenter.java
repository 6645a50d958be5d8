/*
 * Sends identity-card images and edits to an OcrScanModelImpl and reports each result to an
 * OcrScanView. The three methods are independent and can be called in any order. Each one wraps
 * the model call in an anonymous CallBack that forwards failures as code and message and successes
 * as the returned object. The presenter itself holds only the view and model references.
 */
package com.solrevik.citizens.presenter;

import com.solrevik.citizens.model.auth.OcrScanBean;
import com.solrevik.citizens.model.auth.OcrScanModel;
import com.solrevik.citizens.model.auth.OcrScanModelImpl;
import com.solrevik.citizens.ui.view.OcrScanView;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;

public class OcrScanPresenter {

    private OcrScanView mView;
    private OcrScanModel mModel;

    public OcrScanPresenter(OcrScanView mView) {
        this.mView = mView;
        mModel = new OcrScanModelImpl();
    }

    //身份证识别正面
    public void ocrScan(String imgFront) {
        // The public name is ocrScan, but it calls the model's ocrScanFace. The parsed result
        // arrives as an OcrScanBean.
        mModel.ocrScanFace(imgFront, new CallBack<OcrScanBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.ocrScanFaceFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(OcrScanBean o) {
                if (mView != null) {
                    mView.ocrScanFaceSuccess(o);
                }
            }
        });
    }

    //身份证识别反面
    public void ocrScanEmble(String imgBack) {
        // The model method and the view methods are spelled differently (ocrScanEmble versus
        // ocrScanEmblemFailed and ocrScanEmblemSuccess). The result here is a String, not a bean.
        mModel.ocrScanEmble(imgBack, new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                if (mView != null) {
                    mView.ocrScanEmblemFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String o) {
                if (mView != null) {
                    mView.ocrScanEmblemSuccess(o);
                }
            }
        });
    }

    //身份证信息修改
    public void changeInfo( String idCard, String imgUrl) {
        // idCard and imgUrl go to the model in that order. The reply is passed to the view
        // unchanged.
        mModel.changeInfo( idCard, imgUrl, new CallBack<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                // Guarded like the other callbacks, so a null view means the failure is silently
                // dropped.
                if (mView != null) {
                    mView.changeInfoFailed(e.getCode(), e.getMessage());
                }
            }

            @Override
            public void onSuccess(String o) {
                if (mView != null) {
                    mView.changeInfoSuccess(o);
                }
            }
        });
    }
}
