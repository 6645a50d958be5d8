/*
 * Static helpers for connectivity, device model and Base64 decoding; isConnected needs
 * UtilsLib.init first.
 */
package com.fenlanor.mclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;

import com.fenlanor.mclient.client.utils.UtilsLib;

/**
 * 网络与设备工具：网络是否连接、设备型号、二维码内容解码
 */
public class NetworkUtil {

    public static boolean isConnected() {
        // Before UtilsLib.init the stored context is null, and this call throws a
        // NullPointerException.
        ConnectivityManager cm = (ConnectivityManager) UtilsLib.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, info is null and the result is false.
        return info != null && info.isConnected();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    //Base64 解码为字节
    public static byte[] decodeBytes(String data) {
        // DEFAULT decodes standard Base64 and throws IllegalArgumentException on malformed input.
        return Base64.decode(data, Base64.DEFAULT);
    }

    //Base64 解码为字符串
    public static String decodeString(String data) {
        // The bytes become a String in the platform default charset.
        return new String(decodeBytes(data));
    }
}
