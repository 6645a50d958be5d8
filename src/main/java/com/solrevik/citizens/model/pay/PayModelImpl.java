/*
 * Sends payment requests through the EasyHttp builder, each with baseUrl set to
 * ApiConfig.BASE_PAY_URL. Every call attaches the same three headers: the stored user id, the
 * stored access token and a fixed channel type. The stored values are read at call time, so each
 * request uses whatever is saved at that moment. Each call then adds one parameter and passes the
 * callback to execute, which receives the parsed result. The two payment starts use POST with a
 * bill id, and the order lookup uses GET with a trade number.
 */
package com.solrevik.citizens.model.pay;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.model.mybill.OrderStatusBean;
import com.solrevik.citizens.model.mybill.PayBillBean;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class PayModelImpl implements PayModel {

    @Override
    public void payBillByWX(String billId, CallBack<PayBillBean> callBack) {
        EasyHttp.post(ApiConfig.PAY_BILL_URL)
                .baseUrl(ApiConfig.BASE_PAY_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("billId",billId).execute(callBack);
    }

    @Override
    public void alipay(String billId, CallBack<AliPayBean> callback) {
        EasyHttp.post(ApiConfig.ALI_PAY_URL)
                .baseUrl(ApiConfig.BASE_PAY_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("billId",billId).execute(callback);
    }

    @Override
    public void queryOrder(String outTradeNo, CallBack<OrderStatusBean> callback) {
        EasyHttp.get(ApiConfig.QUERY_ORDER)
                .baseUrl(ApiConfig.BASE_PAY_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("outTradeNo",outTradeNo).execute(callback);
    }
}
