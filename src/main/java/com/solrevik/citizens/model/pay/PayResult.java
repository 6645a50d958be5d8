package com.solrevik.citizens.model.pay;

import java.util.Map;

/**
 * Alipay's answer, read from the map that PayTask.payV2 returns.
 */
public class PayResult {
    private String resultStatus;//9000:支付成功 6001:用户取消
    private String result;//同步返回需要验证的信息

    /**
     * Either field stays null when the map lacks its key. Nothing here checks the status value.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
