/*
 * Reads and writes key-value pairs in the app's private SharedPreferences file "new_citizens",
 * looked up through the application context on every call. Static getValue and setValue overloads
 * each open the file, and each write commits one key synchronously. For several keys at once,
 * getInstance hands out an object holding one Editor: chain setVal calls, then commit writes them
 * together. saveUserInfo stores the login fields that other code, such as the web bridge's
 * getAppInfo, reads back by the same key names.
 */
package com.solrevik.citizens.utils;

import android.content.SharedPreferences;

import com.solrevik.citizens.MyApplication;
import com.solrevik.citizens.model.login.LoginBean;

import java.util.Set;

public class SPreferenceUtil {

    /**
     * Pending edits for the instance API; nothing reaches the file until commit or clear.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Returns a new object each time, not a shared singleton, so edits queued on one instance are
     * invisible to another until committed.
     */
    public static SPreferenceUtil getInstance() {
        SPreferenceUtil mSP = new SPreferenceUtil();
        SharedPreferences mPrefs = MyApplication.getAppContext().getSharedPreferences(
                "new_citizens", MyApplication.getAppContext().MODE_PRIVATE);
        mSP.mEditor = mPrefs.edit();
        return mSP;
    }

    /**
     * Returns defValue when the key is absent; a key stored with a different type makes the typed
     * getter throw ClassCastException.
     */
    public static String getValue(String key, String defValue) {
        SharedPreferences mPrefs = MyApplication
                .getAppContext().getSharedPreferences("new_citizens", MyApplication.getAppContext().MODE_PRIVATE);
        return mPrefs.getString(key, defValue);
    }

    public static float getValue(String key, float defValue) {
        SharedPreferences mPrefs = MyApplication
                .getAppContext().getSharedPreferences("new_citizens", MyApplication.getAppContext().MODE_PRIVATE);
        return mPrefs.getFloat(key, defValue);
    }

    public static int getValue(String key, int defValue) {
        SharedPreferences mPrefs = MyApplication
                .getAppContext().getSharedPreferences("new_citizens", MyApplication.getAppContext().MODE_PRIVATE);
        return mPrefs.getInt(key, defValue);
    }

    public static long getValue(String key, long defValue) {
        SharedPreferences mPrefs = MyApplication
                .getAppContext().getSharedPreferences("new_citizens", MyApplication.getAppContext().MODE_PRIVATE);
        return mPrefs.getLong(key, defValue);
    }

    public static boolean getValue(String key, boolean defValue) {
        SharedPreferences mPrefs = MyApplication
                .getAppContext().getSharedPreferences("new_citizens", MyApplication.getAppContext().MODE_PRIVATE);
        return mPrefs.getBoolean(key, defValue);
    }

    /**
     * SharedPreferences requires that the returned set is not modified; copy it before changing.
     */
    public static Set getValue(String key, Set<String> defValue) {
        SharedPreferences mPrefs = MyApplication
                .getAppContext().getSharedPreferences("new_citizens", MyApplication.getAppContext().MODE_PRIVATE);
        return mPrefs.getStringSet(key, defValue);
    }

    /**
     * commit writes synchronously on the calling thread, and its success result is ignored.
     */
    public static void setValue(String key, String value) {
        SharedPreferences mPrefs = MyApplication
                .getAppContext().getSharedPreferences("new_citizens", MyApplication.getAppContext().MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putString(key, value);
        mEditor.commit();
    }

    public static void setValue(String key, int value) {
        SharedPreferences mPrefs = MyApplication
                .getAppContext().getSharedPreferences("new_citizens", MyApplication.getAppContext().MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putInt(key, value);
        mEditor.commit();
    }

    public static void setValue(String key, float value) {
        SharedPreferences mPrefs = MyApplication
                .getAppContext().getSharedPreferences("new_citizens", MyApplication.getAppContext().MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putFloat(key, value);
        mEditor.commit();
    }

    public static void setValue(String key, long value) {
        SharedPreferences mPrefs = MyApplication
                .getAppContext().getSharedPreferences("new_citizens", MyApplication.getAppContext().MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putLong(key, value);
        mEditor.commit();
    }

    public static void setValue(String key, boolean value) {
        SharedPreferences mPrefs = MyApplication
                .getAppContext().getSharedPreferences("new_citizens", MyApplication.getAppContext().MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putBoolean(key, value);
        mEditor.commit();
    }

    public static void setValue(String key, Set<String> value) {
        SharedPreferences mPrefs = MyApplication
                .getAppContext().getSharedPreferences("new_citizens", MyApplication.getAppContext().MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        mEditor.putStringSet(key, value);
        mEditor.commit();
    }

    /**
     * Queues the value and returns this so calls can be chained, e.g. getInstance().setVal("a",
     * 1).setVal("b", true).commit().
     */
    public SPreferenceUtil setVal(String key, String value) {
        mEditor.putString(key, value);
        return this;
    }

    public SPreferenceUtil setVal(String key, int value) {
        mEditor.putInt(key, value);
        return this;
    }

    public SPreferenceUtil setVal(String key, float value) {
        mEditor.putFloat(key, value);
        return this;
    }

    public SPreferenceUtil setVal(String key, long value) {
        mEditor.putLong(key, value);
        return this;
    }

    public SPreferenceUtil setVal(String key, boolean value) {
        mEditor.putBoolean(key, value);
        return this;
    }

    public void commit() {
        mEditor.commit();
    }

    /**
     * Editor.clear runs before any queued puts when committed, so values set with setVal on this
     * instance survive while every other key in the file is removed.
     */
    public void clear() {
        mEditor.clear();
        mEditor.commit();
    }

    /**
     * @param loginBean
     * @description 保存用户数据
     */
    public static void saveUserInfo(LoginBean loginBean) {
        // A null bean writes nothing. Each setValue commits separately, so four disk writes occur;
        // the prefixed token for "abc" is "APP-abc".
        if (loginBean != null) {
            setValue("PHONE_NUMBER", loginBean.getPhone());
            setValue("ACCESS_TOKEN", loginBean.getAccessToken());
            setValue("PREFIX_ACCESS_TOKEN", "APP-" + loginBean.getAccessToken());
            setValue("USER_ID", loginBean.getUserId());
        }
    }
}
