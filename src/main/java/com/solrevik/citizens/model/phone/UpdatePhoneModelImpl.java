/*
 * Changes the phone number in two POST steps. updPhoneCode sends the new number for verification,
 * then updatePhone submits the verification code together with that same number. Both steps attach
 * the stored user id and access token, read when the call is made, plus a fixed channel type as
 * headers.
 */
package com.solrevik.citizens.model.phone;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class UpdatePhoneModelImpl implements UpdatePhoneModel {


    /**
     * The parameter is named phone here, but it is sent under the key updPhone, which updatePhone
     * also uses.
     */
    @Override
    public void updPhoneCode(String phone,CallBack<String> callback) {
        EasyHttp.post(ApiConfig.UPDATE_PHONE_CODE)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("updPhone",phone)
                .execute(callback);
    }

    @Override
    public void updatePhone(String code, String updPhone, CallBack<UpdatePhoneBean> callback) {
        EasyHttp.post(ApiConfig.UPDATE_PHONE)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("code",code)
                .params("updPhone",updPhone)
                .execute(callback);
    }
}
