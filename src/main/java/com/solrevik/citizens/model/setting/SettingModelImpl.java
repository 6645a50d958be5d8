/*
 * Logs out with a POST that carries only headers: the stored user id and access token, read when
 * the call is made, plus a fixed channel type. It does not change the stored values itself.
 */
package com.solrevik.citizens.model.setting;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class SettingModelImpl implements SettingModel {
    @Override
    public void doLoginOut(CallBack<String> callback) {
        EasyHttp.post(ApiConfig.LOGINOUT_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .execute(callback);
    }
}
