/*
 * Reads and writes the newest known version code and the version JSON text through SPreferenceUtil
 * under fixed DBConstants keys; the version code reads as 0 when it was never stored.
 */
package com.solrevik.citizens.utils;

public class AppUtils {

    public static int getNewVerCode() {
        return SPreferenceUtil.getValue(DBConstants.APP_NEW_VERSION, 0);
    }

    public static void setNewVerCode(int code) {
        SPreferenceUtil.setValue(DBConstants.APP_NEW_VERSION, code);
    }

    public static void setVerJsonStr(String str) {
        SPreferenceUtil.setValue(DBConstants.APP_VERSION_JSON_STR, str);
    }

    public static String getVerJsonStr() {
        return SPreferenceUtil.getValue(DBConstants.APP_VERSION_JSON_STR, "");
    }
}
