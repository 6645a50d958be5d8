/*
 * Posts the two steps of SMS-code login: getPhoneCode asks for a code for a phone number, then
 * doLogin sends that phone and code and delivers a LoginBean to the callback. Both attach the
 * stored user id and access token, read from preferences on every call with an empty-string
 * default, plus Channel-Type 1.
 */
package com.solrevik.citizens.model.login;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

/**
 * 短信验证码登录；type 0 走 Java 后台，1 走 PHP 后台（前者网络失败时重试用）。
 */
public class LoginModelImpl {

    public void getPhoneCode(int type, String phone, CallBack<String> callBack) {
        // Only type 1 picks the PHP base URL; any other value, not just 0, picks the Java one.
        EasyHttp.post(ApiConfig.GET_PHONE_CODE)
                .baseUrl(type == 1 ? ApiConfig.BASE_URL_BY_PHP : ApiConfig.BASE_URL_BY_JAVA)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("phone", phone)
                .execute(callBack);
    }

    public void doLogin(int type, String phone, String code, CallBack<LoginBean> callBack) {
        EasyHttp.post(ApiConfig.LOGIN_URL)
                .baseUrl(type == 1 ? ApiConfig.BASE_URL_BY_PHP : ApiConfig.BASE_URL_BY_JAVA)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("phone", phone)
                .params("code", code)
                .execute(callBack);
    }
}
