/*
 * Stand-in for OkGo (com.lzy.net:okgo 3.x, not served by Maven Central): only the members the
 * door-access client (com.fenlanor.mclient.http.HttpManager, api.DataCallback) calls. Requests go out
 * for real on OkHttp 3.12; callbacks are delivered on the main thread, as OkGo does.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/** Common part of the four requests: headers, tag, params, then an asynchronous execute. */
@SuppressWarnings("unchecked")
public abstract class Request<R extends Request<R>> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final String url;
    private final String method;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    /** GET sends the params in the query string, the others as a form body. */
    public void execute(final StringCallback callback) {
        okhttp3.Request request;
        try {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if ("GET".equals(method)) {
                    urlBuilder.addQueryParameter(e.getKey(), e.getValue());
                } else {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            RequestBody body = "GET".equals(method) ? null : form.build();
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build()).method(method, body).tag(tag);
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            deliver(callback, new Response<String>(-1, null, e), false);
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<String>(-1, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body = response.body() == null ? null : response.body().string();
                boolean ok = response.isSuccessful();
                Throwable error = ok ? null : new IOException("network error! http response code is " + response.code());
                deliver(callback, new Response<>(response.code(), body, error), ok);
            }
        });
    }

    /**
     * Only onSuccess or onError is ever called here, posted to the main looper; OkGo's own
     * callbacks also get onStart before the request goes out and onFinish after either outcome,
     * and this stub calls neither.
     */
    private static void deliver(final StringCallback callback, final Response<String> response, final boolean success) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
