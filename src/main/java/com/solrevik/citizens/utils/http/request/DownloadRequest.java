/*
 * Downloads a URL into a file and reports progress and the outcome on the handler from
 * EasyHttp.getHandler(). Callers set savePath, and optionally saveName, with the chained setters
 * before calling execute. buildRequest sends the download as a GET with the params in the query
 * string. execute calls onStart on the caller's thread and enqueues the call on the shared OkHttp
 * client. On OkHttp's callback thread it streams the body to disk, posting an update after each
 * read and then onComplete with the file's path; failures go to postError.
 */
package com.solrevik.citizens.utils.http.request;

import com.solrevik.citizens.utils.http.EasyHttp;
import com.solrevik.citizens.utils.http.body.ProgressResponseCallBack;
import com.solrevik.citizens.utils.http.callback.DownloadProgressCallBack;
import com.solrevik.citizens.utils.http.exception.ApiException;
import com.solrevik.citizens.utils.http.utils.HttpLog;
import com.solrevik.citizens.utils.http.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文件到 savePath/saveName（参数放在查询串里，带上设置的请求头），进度和结果在主线程回调。
 */
public class DownloadRequest extends BaseRequest<DownloadRequest> {
    /**
     * Directory the file goes into; onResponse builds a File from it and creates it with mkdirs on
     * every response.
     */
    private String savePath;
    /**
     * When null, the file takes the last path segment of the request URL, so a URL ending in
     * /files/app.apk saves as app.apk.
     */
    private String saveName;

    public DownloadRequest(String url) {
        super(url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    /**
     * Builds a GetRequest on the same url and baseUrl and copies this request's headers and params
     * into it, so the URL and query string come out exactly as for a GET.
     */
    @Override
    protected Request buildRequest() {
        // 与 GET 请求相同：参数放在查询串里，带上请求头
        GetRequest get = new GetRequest(url).baseUrl(baseUrl);
        get.headers.putAll(headers);
        get.params.putAll(params);
        return get.buildRequest();
    }

    /**
     * onComplete receives the saved file's absolute path through an unchecked cast to T.
     */
    public <T> void execute(final DownloadProgressCallBack<T> callBack) {
        callBack.onStart();
        Request request = buildRequest();
        HttpLog.i("download " + request.url());
        // 进度转到主线程的 update
        final ProgressResponseCallBack progress = new ProgressResponseCallBack() {
            // Runs on the OkHttp thread, once per buffer read. Each call posts its own Runnable,
            // and the handler runs them in posting order.
            @Override
            public void onResponseProgress(final long bytesRead, final long contentLength, final boolean done) {
                EasyHttp.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.update(bytesRead, contentLength, done);
                    }
                });
            }
        };
        // enqueue returns at once. Both callbacks below run on OkHttp's dispatcher thread, which
        // is why callBack is never called directly from them.
        EasyHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HttpLog.e(e);
                postError(callBack, ApiException.handleException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    // A non-2xx status becomes an ApiException with HTTP_ERROR. It goes through
                    // the same catch as I/O errors, and nothing is written to disk.
                    if (!response.isSuccessful()) {
                        throw new ApiException(ApiException.HTTP_ERROR, "HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    File dir = new File(savePath);
                    dir.mkdirs();
                    final File file = new File(dir, saveName != null ? saveName : new File(response.request().url().pathSegments()
                            .get(response.request().url().pathSize() - 1)).getName());
                    // done is true on the read where the running total reaches this length. If
                    // reads of a 20000-byte body return 8192, 8192 and 3616 bytes, only the third
                    // update, at 20000, has done true.
                    long total = body.contentLength();
                    long read = 0;
                    in = body.byteStream();
                    out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        read += len;
                        progress.onResponseProgress(read, total, read == total);
                    }
                    out.flush();
                    EasyHttp.getHandler().post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            callBack.onComplete((T) file.getAbsolutePath());
                        }
                    });
                } catch (Exception e) {
                    HttpLog.e(e);
                    postError(callBack, ApiException.handleException(e));
                } finally {
                    Utils.close(in);
                    Utils.close(out);
                    response.close();
                }
            }
        });
    }
}
