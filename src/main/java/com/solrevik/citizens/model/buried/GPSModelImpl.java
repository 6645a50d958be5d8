/*
 * Posts a GPS position through EasyHttp with the stored login headers and a client-side
 * millisecond timestamp.
 */
package com.solrevik.citizens.model.buried;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class GPSModelImpl implements GPSModel {

    @Override
    public void gpsLocationRecord(int type, double longitude, double latitude, CallBack<String> callBack) {
        // String.valueOf on a double uses the Double.toString form, so 120.5 goes out as "120.5",
        // while values below 0.001, such as 0.0001, switch to exponent text like "1.0E-4".
        EasyHttp.post(ApiConfig.GPS_LOCATION)
                .headers("User-Id", (String) SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", (String) SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("timeStamp",String.valueOf(System.currentTimeMillis()))
                .params("type",String.valueOf(type))
                .params("longitude",String.valueOf(longitude))
                .params("latitude",String.valueOf(latitude))
                .execute(callBack);
    }
}
