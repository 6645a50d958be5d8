/*
 * Posts user feedback to SUGGESTION_URL with the stored user id and access token headers and
 * channel type "1". The numeric type is sent as a string and the content as given, and the reply
 * reaches the callback as a String.
 */
package com.solrevik.citizens.model.opinion;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;

public class OpinionFeedbackImpl implements OpinionFeedbackModel {

    @Override
    public void suggestion(int type, String content, CallBack<String> callBack) {


        // Any header whose stored value is missing is sent as the empty string.
        EasyHttp.post(ApiConfig.SUGGESTION_URL)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID",""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN",""))
                .headers("Channel-Type", "1")
                .params("type", String.valueOf(type))
                .params("content",content)
                .execute(callBack);
    }
}
