package com.solrevik.citizens.utils.http.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

/**
 * 请求失败：服务器返回的 code/msg，或本地错误码 1000-1010。
 */
public class ApiException extends Exception {
    /** 未知错误 */
    public static final int UNKNOWN = 1000;
    /** 解析错误 */
    public static final int PARSE_ERROR = 1001;
    /** 网络错误 */
    public static final int NETWORD_ERROR = 1002;
    /** HTTP 状态码不是 2xx */
    public static final int HTTP_ERROR = 1003;
    /** 证书出错 */
    public static final int SSL_ERROR = 1005;
    /** 连接超时 */
    public static final int TIMEOUT_ERROR = 1006;
    /** 无法解析该域名 */
    public static final int UNKNOWNHOST_ERROR = 1010;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * 把本地异常转成带错误码的 ApiException。
     */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException
                || e instanceof ClassCastException || e instanceof NullPointerException) {
            return new ApiException(PARSE_ERROR, "解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(TIMEOUT_ERROR, "连接超时");
        } else if (e instanceof UnknownHostException) {
            return new ApiException(UNKNOWNHOST_ERROR, "网络错误");
        } else if (e instanceof SSLException) {
            return new ApiException(SSL_ERROR, "证书验证失败");
        } else if (e instanceof IOException) {
            return new ApiException(NETWORD_ERROR, "网络错误");
        }
        return new ApiException(UNKNOWN, "未知错误");
    }
}
