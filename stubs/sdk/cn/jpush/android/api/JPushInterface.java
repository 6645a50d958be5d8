/*
 * Stand-in for the JPush SDK (push service, not served and not rebuilt): setAlias only records the alias
 * the app registers for its pushes; no push channel is opened.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String sAlias;

    /** 设置推送别名（sequence 为调用方的请求序号） */
    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    /** 最近一次设置的别名 */
    public static String getAlias(Context context) {
        return sAlias;
    }
}
