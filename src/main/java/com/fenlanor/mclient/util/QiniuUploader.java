/*
 * Uploads a local file to Qiniu through a shared instance. The upload zone points at the host and
 * port of the stored base_url rather than a fixed region. Each call builds its own configuration
 * and UploadManager and passes the result straight to the caller's callback.
 */
package com.fenlanor.mclient.util;

import android.net.Uri;

import com.fenlanor.mclient.api.UploadCallback;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

/**
 * 七牛上传：上传地址取自 openapi 授权返回的 base_url 的主机与端口
 */
public class QiniuUploader {
    private static QiniuUploader instance;

    public static synchronized QiniuUploader getInstance() {
        if (instance == null) {
            instance = new QiniuUploader();
        }
        return instance;
    }

    public void upload(String filePath, String key, String token, final UploadCallback callback) {
        // base_url is read from SpHelper on every call, so a changed value applies to the next
        // upload.
        Uri base = Uri.parse((String) SpHelper.get("base_url", ""));
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{base.getPort() == -1 ? base.getHost() : base.getHost() + ":" + base.getPort()}))
                .useHttps(false)
                .build();
        // The trailing null means no extra upload options.
        new UploadManager(config).put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                callback.onUploadComplete(key, info, response);
            }
        }, null);
    }
}
