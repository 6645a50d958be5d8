/*
 * Makes three POSTs to ApiConfig addresses, each with the stored user id and access token as
 * headers and Channel-Type 1. The card front and the emblem side are both sent as the form field
 * data. changeInfo sends the identity the user confirmed.
 */
package com.solrevik.citizens.model.auth;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * 图片参数是 AuthBean 的 JSON 文本，作为表单字段 data 发送。
 */
public class OcrScanModelImpl implements OcrScanModel {

    @Override
    public void ocrScanFace(String imgFront, CallBack<OcrScanBean> callBack) {
        // The front answer is an OcrScanBean holding the name and ID number read from the card.
        EasyHttp.post(ApiConfig.OCR_SCAN_FACE)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("data", imgFront)
                .execute(callBack);
    }

    @Override
    public void ocrScanEmble(String imgBack, CallBack<String> callBack) {
        // The emblem side answer comes back as a plain String.
        EasyHttp.post(ApiConfig.OCR_SCAN_EMBLEM)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("data", imgBack)
                .execute(callBack);
    }

    /**
     * 界面传入的是（姓名，身份证号）。
     */
    @Override
    public void changeInfo(String idCard, String imgUrl, CallBack<String> callBack) {
        // The first argument is sent as realName and the second as identityCard.
        EasyHttp.post(ApiConfig.CHANGE_INFO)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("realName", idCard)
                .params("identityCard", imgUrl)
                .execute(callBack);
    }
}
