/*
 * Interface for reading both sides of an ID card by OCR and for submitting the name and ID number
 * it found.
 */
package com.solrevik.citizens.model.auth;

import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * 身份证 OCR（正面、国徽面）和提交识别出的身份信息。
 */
public interface OcrScanModel {
    void ocrScanFace(String imgFront, CallBack<OcrScanBean> callBack);

    void ocrScanEmble(String imgBack, CallBack<String> callBack);

    void changeInfo(String idCard, String imgUrl, CallBack<String> callBack);
}
