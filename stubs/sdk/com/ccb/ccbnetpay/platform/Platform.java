/*
 * Stand-in for the China Construction Bank pay SDK (com.ccb.ccbnetpay; billing, not served and not rebuilt).
 * No bank is reached: pay() answers unpaid (onFailed) to the listener on the main looper. Only a test's
 * own call to CcbPayUtil.setPaidForTest(true) makes it answer paid.
 */
package com.ccb.ccbnetpay.platform;

import android.app.Activity;
import android.os.Handler;

import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.util.CcbPayUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {

    /** 支付方式 */
    public enum PayStyle {
        APP_OR_H5_PAY
    }

    private final Activity activity;
    private final CcbPayResultListener listener;
    private final String params;
    private final String resultKey;

    protected Platform(Builder<?> builder, String resultKey) {
        this.activity = builder.activity;
        this.listener = builder.listener;
        this.params = builder.params;
        this.resultKey = resultKey;
    }

    /** 发起支付，结果在主线程回调 */
    public void pay() {
        final boolean paid = CcbPayUtil.isPaidForTest();
        new Handler(activity.getMainLooper()).post(() -> {
            if (paid) {
                Map<String, String> result = new HashMap<>();
                result.put(resultKey, "Y");
                listener.onSuccess(result);
            } else {
                listener.onFailed("未支付");
            }
        });
    }

    /** 各支付平台共用的构建参数 */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        private Activity activity;
        private CcbPayResultListener listener;
        private String params;

        public B setActivity(Activity activity) {
            this.activity = activity;
            return (B) this;
        }

        public B setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return (B) this;
        }

        /** 建行下单返回的支付串 */
        public B setParams(String params) {
            this.params = params;
            return (B) this;
        }

        public abstract Platform build();
    }
}
