/*
 * Stand-in for OkGo (com.lzy.net:okgo 3.x, not served by Maven Central): only the members the
 * door-access client (com.fenlanor.mclient.http.HttpManager, api.DataCallback) calls. Requests go out
 * for real on OkHttp 3.12; callbacks are delivered on the main thread, as OkGo does.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest extends Request<GetRequest> {

    public GetRequest(String url) {
        super(url, "GET");
    }
}
