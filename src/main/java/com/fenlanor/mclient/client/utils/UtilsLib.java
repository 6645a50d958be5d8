/*
 * Holds one static Context and sets LogUtil's flag. init must run before SpHelper or NetworkUtil
 * use the context.
 */
package com.fenlanor.mclient.client.utils;

import android.content.Context;

/**
 * 保存 application context，供 SpHelper、服务启动等使用
 */
public class UtilsLib {
    private static Context context;

    public static void init(Context aContext, boolean isDebug) {
        context = aContext;
        LogUtil.setDebug(isDebug);
    }

    /**
     * Returns null before init; despite its name it returns the context, not a UtilsLib.
     */
    public static Context getInstance() {
        return context;
    }
}
