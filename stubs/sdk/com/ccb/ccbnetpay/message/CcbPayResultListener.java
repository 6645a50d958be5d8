/*
 * Stand-in for the China Construction Bank pay SDK (com.ccb.ccbnetpay; billing, not served and not rebuilt):
 * the listener its platforms report a payment result to.
 */
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {
    /** 支付结果（如 SUCCESS / STATUS） */
    void onSuccess(Map<String, String> result);

    /** 支付未完成，附说明 */
    void onFailed(String msg);
}
