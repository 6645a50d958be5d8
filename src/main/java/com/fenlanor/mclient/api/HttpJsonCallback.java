package com.fenlanor.mclient.api;

import com.fenlanor.mclient.client.ZghlStateListener;

/**
 * 类名    HttpJsonCallback
 * 功能    openapi 请求回调：解析 {code,msg,data}，200 成功，1006 重新登录（同 DataCallback）
 */
public class HttpJsonCallback extends DataCallback {

    /**
     * Adds nothing to DataCallback; it only passes the listener on.
     */
    public HttpJsonCallback(ZghlStateListener listener) {
        super(listener);
    }
}
