/*
 * Implements MyBillModel by building one EasyHttp request per method and keeps no state between
 * calls. Each request carries the stored user id and access token headers, channel type "1", and
 * the method's arguments as string parameters. Reads use GET, while contract and ccbpay use POST.
 * Only ccbpay overrides the base URL.
 */
package com.solrevik.citizens.model.mybill;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class MyBillModelImpl implements MyBillModel{


    @Override
    public void getBillList( int page, int pageSize, String contractId, CallBack<MyBillBean> callBack) {

        // page and pageSize are sent unchecked as decimal strings; page 2 with pageSize 10 goes
        // out as "2" and "10".
        EasyHttp.get(ApiConfig.GET_BILL_LIST_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")
                .params("page", String.valueOf(page))
                .params("pageSize", String.valueOf(pageSize))
                .params("contractId", contractId)
                .execute(callBack);

    }

    @Override
    public void getBillDetail(String billId, CallBack<MyBillDetailBean> callBack) {

        EasyHttp.get(ApiConfig.GET_BILL_DETAIL_URL_NEW)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")
                .params("billId", billId)
                .execute(callBack);
    }

    /**
     * Links or unlinks a contract; type selects the operation.
     */
    @Override
    public void contract( int type, long contractId, CallBack<String> callBack) {

        // Both numbers are sent as decimal strings, so contractId 1024 with type 1 goes out as
        // "1024" and "1".
        EasyHttp.post(ApiConfig.CONTRACT_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")
                .params("contractId", String.valueOf(contractId))
                .params("type", String.valueOf(type))
                .execute(callBack);
    }

    @Override
    public void ccbpay(String billId, CallBack<CcbpayBean> callBack) {

        // Switching the base URL resolves CCB_PAY against ApiConfig.BASE_PAY_URL instead of the
        // default host; the reply reaches the callback as a CcbpayBean.
        EasyHttp.post(ApiConfig.CCB_PAY)
                .baseUrl(ApiConfig.BASE_PAY_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")
                .params("billId", billId)
                .execute(callBack);
    }
}
