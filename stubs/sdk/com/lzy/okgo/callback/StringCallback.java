/*
 * Stand-in for OkGo (com.lzy.net:okgo 3.x, not served by Maven Central): only the members the
 * door-access client (com.fenlanor.mclient.http.HttpManager, api.DataCallback) calls. Requests go out
 * for real on OkHttp 3.12; callbacks are delivered on the main thread, as OkGo does.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Receives the response body as a String: onSuccess for HTTP 2xx, onError otherwise or on failure. */
public abstract class StringCallback {

    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
