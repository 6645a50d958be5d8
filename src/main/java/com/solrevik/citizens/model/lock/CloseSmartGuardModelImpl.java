/*
 * Posts rkeId and manageId as text, with the usual headers, to the delete endpoint, and passes the
 * plain string reply to the callback.
 */
package com.solrevik.citizens.model.lock;

import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.SPreferenceUtil;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.request.PostRequest;

public class CloseSmartGuardModelImpl implements CloseSmartGuardModel {

    @Override
    public void deleteSmartGuardFace(int rkeId, int manageId, CallBack<String> callBack) {
        PostRequest post = EasyHttp.post(ApiConfig.DELETE_BIG_SMART_GUARD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("rkeId", String.valueOf(rkeId))
                .params("manageId", String.valueOf(manageId));
        post.execute(callBack);
    }

}
