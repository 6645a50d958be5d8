/*
 * Application entry point: keeps the application context for getAppContext, sets DEBUG from the
 * app's debuggable flag, passes it to ZghlMClient, and then initialises ApiConfig.
 */
package com.solrevik.citizens;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.fenlanor.mclient.client.ZghlMClient;

/**
 * 应用入口：服务器地址设置、门禁客户端初始化。
 */
public class MyApplication extends Application {
    private static Context context;
    /** debug 包可在登录页长按 logo 选择服务器 */
    public static boolean DEBUG;
    /** 正在开门中 */
    public static boolean isOpenDoor;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // True only for builds marked debuggable.
        DEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ZghlMClient.setDebug(DEBUG);
        // 服务器地址，并以它初始化门禁客户端
        ApiConfig.init(this);
    }

    public static Context getAppContext() {
        return context;
    }
}
