/*
 * Stand-in for the JPush SDK (push service, not served and not rebuilt): setAlias accepts the alias the
 * app registers for its pushes; no push channel is opened.
 */
package cn.jpush.android.api;

import android.content.Context;

/**
 * setAlias has an empty body, so no alias reaches a server, unlike JPush, which registers it for
 * pushes.
 */
public class JPushInterface {

    /** 设置推送别名（sequence 为调用方的请求序号） */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
