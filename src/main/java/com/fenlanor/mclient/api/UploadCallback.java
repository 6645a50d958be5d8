package com.fenlanor.mclient.api;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/**
 * Called once an upload finishes, with the file key, the upload response info and the JSON body.
 */
public interface UploadCallback {
    /**
     * 类名    UploadCallback
     * 功能    文件上传回调
     * 变量    无
     * 函数    {@link #onUploadComplete(String key, ResponseInfo info, JSONObject response)} 上传结果回调
     */
    void onUploadComplete(String key, ResponseInfo info, JSONObject response);
}
