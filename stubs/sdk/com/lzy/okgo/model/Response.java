/*
 * Stand-in for OkGo (com.lzy.net:okgo 3.x, not served by Maven Central): only the members the
 * door-access client (com.fenlanor.mclient.http.HttpManager, api.DataCallback) calls. Requests go out
 * for real on OkHttp 3.12; callbacks are delivered on the main thread, as OkGo does.
 */
package com.lzy.okgo.model;

/** Result of one request: HTTP code (-1 when no answer came), body, and the failure if any. */
public class Response<T> {
    private final int code;
    private final T body;
    private final Throwable exception;

    public Response(int code, T body, Throwable exception) {
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    public int code() {
        return code;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
