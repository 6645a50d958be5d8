/*
 * Thin wrappers over Android Log that put every network message under one fixed tag.
 */
package com.solrevik.citizens.utils.http.utils;

import android.util.Log;

/**
 * 网络请求日志。
 */
public class HttpLog {
    private static final String TAG = "EasyHttp";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(Throwable e) {
        // String.valueOf turns a null exception message into the text null, so Log always receives
        // a message.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
