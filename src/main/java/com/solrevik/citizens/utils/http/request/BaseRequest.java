/*
 * Builds an OkHttp request from a path, a base address, headers and parameters, sends it
 * asynchronously and unwraps a JSON envelope with code, msg and data fields. Subclasses only
 * supply buildRequest, which reads the shared headers and params maps, and execute calls it once
 * per send. The callback's generic type is found before sending and is used to convert data. Each
 * outcome is posted through EasyHttp's handler to the callback.
 */
package com.solrevik.citizens.utils.http.request;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrevik.citizens.ApiConfig;
import com.solrevik.citizens.utils.DBConstants;
import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.callback.CallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;
import com.solrevik.citizens.utils.http.utils.HttpLog;
import com.solrevik.citizens.utils.http.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求的公共部分：基地址、请求头、参数，以及 {code, msg, data} 的解包。
 * 没调 baseUrl() 时在执行时取 ApiConfig.BASE_URL。
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {
    /**
     * The path given to the constructor, resolved against the base address in httpUrl, so an
     * absolute URL replaces the base entirely.
     */
    protected final String url;
    protected String baseUrl;
    /**
     * Insertion-ordered, so headers and parameters go out in the order they were added; a repeated
     * key overwrites its earlier value but keeps its first position.
     */
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public BaseRequest(String url) {
        this.url = url;
    }

    /**
     * R is the concrete subclass, so the unchecked cast in each setter lets chained calls keep
     * returning GetRequest or PostRequest.
     */
    @SuppressWarnings("unchecked")
    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    /** 值为 null 的参数不发送 */
    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    /** 完整地址：绝对地址直接用，否则拼在基地址后面 */
    protected HttpUrl httpUrl() {
        return HttpUrl.get(baseUrl != null ? baseUrl : ApiConfig.BASE_URL).resolve(url);
    }

    protected abstract Request buildRequest();

    /**
     * 后台线程发请求，主线程回调：code 为成功码时 onSuccess(data)，否则 onError(code, msg)。
     */
    public <T> void execute(final CallBack<T> callBack) {
        // Read first so the target type of data is known; see Utils.findNeedType for the fallback
        // to String.
        final Type type = Utils.findNeedType(callBack);
        callBack.onStart();
        Request request = buildRequest();
        HttpLog.i(request.method() + " " + request.url() + " " + params);
        // OkHttp runs both callbacks on its own thread, so each result is handed to the callback
        // through EasyHttp's handler rather than called directly.
        EasyHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpLog.e(e);
                postError(callBack, ApiException.handleException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status, such as 404, becomes ApiException(HTTP_ERROR, "HTTP 404")
                    // and goes through the same catch as every other failure.
                    if (!response.isSuccessful()) {
                        throw new ApiException(ApiException.HTTP_ERROR, "HTTP " + response.code());
                    }
                    String body = response.body().string();
                    HttpLog.i(body);
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    // A body that is not a JSON object, or one without code, throws here and is
                    // reported through the catch instead of reaching onSuccess.
                    int code = json.get("code").getAsInt();
                    JsonElement msg = json.get("msg");
                    if (code != DBConstants.SUCCESS_CODE) {
                        // A missing or JSON-null msg is reported as an empty string.
                        throw new ApiException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                    }
                    // Converted on this background thread, so a conversion failure also ends in
                    // onError; only the finished value is posted.
                    final T data = convert(json.get("data"), type);
                    EasyHttp.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(data);
                            // onCompleted follows only onSuccess; the error paths call onError
                            // alone.
                            callBack.onCompleted();
                        }
                    });
                } catch (Exception e) {
                    // Any exception from parsing or conversion is normalised by
                    // ApiException.handleException before delivery.
                    postError(callBack, ApiException.handleException(e));
                } finally {
                    // Closes the response on every path, whether the body was read or an exception
                    // was thrown.
                    response.close();
                }
            }
        });
    }

    /** data 转成回调的类型；String 回调拿到 JSON 文本（data 本身是字符串时就是该字符串） */
    @SuppressWarnings("unchecked")
    private static <T> T convert(JsonElement data, Type type) {
        // Missing or null data yields null even when code was the success code, so onSuccess can
        // receive null.
        if (data == null || data.isJsonNull()) {
            return null;
        }
        // For example, data "abc" gives abc without quotes, data {"a":1} gives the text {"a":1},
        // and data 5 gives "5".
        if (type == String.class) {
            if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
                return (T) data.getAsString();
            }
            return (T) data.toString();
        }
        // Any other type, including generic ones such as a List of beans, is built from the
        // element by EasyHttp's Gson.
        return EasyHttp.getGson().fromJson(data, type);
    }

    /**
     * Package-private so other request code can deliver errors the same way, on the handler's
     * thread.
     */
    static void postError(final CallBack<?> callBack, final ApiException e) {
        EasyHttp.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(e);
            }
        });
    }
}
