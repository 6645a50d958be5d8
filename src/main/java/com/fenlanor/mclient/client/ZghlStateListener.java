package com.fenlanor.mclient.client;

/**
 * 请求结果回调
 */
public interface ZghlStateListener {
    //成功：code 结果码，data 返回数据
    void onSuccess(int code, String data);

    //失败：code 错误码，msg 错误信息
    void onError(int code, String msg);
}
