package com.solrevik.citizens.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solrevik.citizens.MyApplication;

/**
 * 网络是否可用。
 */
public class NetUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 用应用的 Context 判断 */
    public static boolean networkAvailable() {
        return isNetworkAvailable(MyApplication.getAppContext());
    }
}
