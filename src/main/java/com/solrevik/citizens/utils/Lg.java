package com.solrevik.citizens.utils;

import android.util.Log;

import com.solrevik.citizens.MyApplication;

/**
 * 日志工具：只在 debug 包输出。
 */
public class Lg {
    private static final String TAG = "citizens";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (MyApplication.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (MyApplication.DEBUG) Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (MyApplication.DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (MyApplication.DEBUG) Log.w(tag, String.valueOf(msg));
    }
}
