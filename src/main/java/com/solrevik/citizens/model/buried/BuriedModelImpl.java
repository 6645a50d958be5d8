/*
 * Sends a tracking record as a form POST through EasyHttp, stamped with the device clock in
 * milliseconds and the stored login headers.
 */
package com.solrevik.citizens.model.buried;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class BuriedModelImpl implements BuriedModel {

    @Override
    public void dataRecord(String data, int type,CallBack<String> callBack) {
        // The timestamp is taken when the request is built, so it reflects the client's clock
        // rather than the time the server receives it.
        EasyHttp.post(ApiConfig.DATA_RECORD)
                .headers("User-Id", (String) SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", (String) SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("timeStamp",String.valueOf(System.currentTimeMillis()))
                .params("data",data)
                .params("type",String.valueOf(type))
                .execute(callBack);
    }
}
