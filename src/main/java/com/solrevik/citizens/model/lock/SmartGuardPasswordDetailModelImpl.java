/*
 * Reads one password's details with a GET to ApiConfig.GET_RKE_PWD_DETAIL_INFO, sending the shared
 * user-id, access-token and Channel-Type headers.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class SmartGuardPasswordDetailModelImpl implements SmartGuardPasswordDetailModel {

    @Override
    public void getSmartGuardPasswordDetail(int manageId, int lockMode, CallBack<SmartGuardPasswordDetailBean> callBack) {
        // Both ints go out as strings; for example manageId 7 with lockMode 2 sends "7" and "2",
        // using the lockMode codes listed on SmartGuardPasswordDetailBean.
        EasyHttp.get(ApiConfig.GET_RKE_PWD_DETAIL_INFO)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("manageId", String.valueOf(manageId))
                .params("lockMode", String.valueOf(lockMode))
                .execute(callBack);
    }
}
