/*
 * Posts a password request carrying authId, type, operateType, reportData and pwd. The user and
 * token headers are read from preferences at call time.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.request.PostRequest;

public class PasswordModelImpl implements PasswordModel {

    @Override
    public void updatePwdLong(String authId, int type, int operateType, String reportData, String pwd, CallBack<PasswordBean> callBack) {
        // An operateType of 1 takes this branch, and every other value takes the else branch; both
        // post to NEW_UPDATE_PASSWORD_URL.
        if (operateType == 1){
            PostRequest post = EasyHttp.post(ApiConfig.NEW_UPDATE_PASSWORD_URL)
                    .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                    .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                    .headers("Channel-Type", "1")
                    .params("authId", authId)
                    .params("type", String.valueOf(type))
                    .params("operateType", String.valueOf(operateType))
                    .params("reportData", reportData)
                    .params("pwd", pwd);
            post.execute(callBack);
        }else {
            // This branch builds its request from scratch and still sends operateType, so the
            // server receives the actual value, for example "0".
            PostRequest post = EasyHttp.post(ApiConfig.NEW_UPDATE_PASSWORD_URL)
                    .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                    .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                    .headers("Channel-Type", "1")
                    .params("authId", authId)
                    .params("type", String.valueOf(type))
                    .params("operateType", String.valueOf(operateType))
                    .params("reportData", reportData)
                    .params("pwd", pwd);
            post.execute(callBack);
        }
    }

}
