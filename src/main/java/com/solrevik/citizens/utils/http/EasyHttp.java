package com.solrevik.citizens.utils.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.solrevik.citizens.utils.http.request.DownloadRequest;
import com.solrevik.citizens.utils.http.request.GetRequest;
import com.solrevik.citizens.utils.http.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口（OkHttp + Gson）：EasyHttp.get/post(相对路径或完整地址) 得到请求，链式设置后 execute。
 */
public final class EasyHttp {
    private static final long TIMEOUT_SECONDS = 30;
    private static OkHttpClient okHttpClient;
    private static final Gson GSON = new Gson();

    private EasyHttp() {
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /** 主线程 Handler，回调都经它派发 */
    public static Handler getHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public static Gson getGson() {
        return GSON;
    }
}
