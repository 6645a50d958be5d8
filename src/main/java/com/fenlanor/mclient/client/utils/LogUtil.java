/*
 * Forwards debug and error messages to android.util.Log only while a static flag is on.
 */
package com.fenlanor.mclient.client.utils;

import android.util.Log;

/**
 * 日志工具，debug 模式才输出
 */
public class LogUtil {
    /**
     * Starts false, so nothing is logged until UtilsLib.init or setDebug turns it on; one flag
     * serves every caller.
     */
    private static boolean isDebug = false;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }
}
