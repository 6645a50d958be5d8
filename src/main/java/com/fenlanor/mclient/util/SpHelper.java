/*
 * Reads and writes typed values in one private SharedPreferences file, using the context from
 * UtilsLib. get picks the typed getter from the default value's class, and put picks the typed
 * setter from the value's class. A key must therefore be read with a default of the same type it
 * was written with. Writes use apply, and change listeners are held in a static list.
 */
package com.fenlanor.mclient.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenlanor.mclient.client.utils.UtilsLib;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁 SDK 的 SharedPreferences（文件 zghl_mclient）：值的类型按默认值 / 存入值决定
 */
public class SpHelper {
    private static final String SP_NAME = "zghl_mclient";
    //SharedPreferences 只弱引用监听器，这里保留强引用
    private static final List<SharedPreferences.OnSharedPreferenceChangeListener> listeners = new ArrayList<>();

    /**
     * Looked up on each call; this throws if UtilsLib.init has not run.
     */
    private static SharedPreferences sp() {
        return UtilsLib.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * get("n", 0) calls getInt and get("n", 0L) calls getLong; reading a key stored as a long
     * through getInt throws ClassCastException.
     */
    public static Object get(String key, Object defValue) {
        SharedPreferences sp = sp();
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // Any other default, including null, lands here; a non-String default such as a Double
        // fails the cast with ClassCastException.
        return sp.getString(key, (String) defValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as their toString text, so a Double 1.5 becomes "1.5" and
            // reads back as a String; a null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes to disk in the background without reporting
        // failure.
        editor.apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    /**
     * Removes every key in the file, not only those of one feature.
     */
    public static void clear() {
        sp().edit().clear().apply();
    }

    /**
     * 监听某个 key 的变化（监听器自行判断 key）
     */
    public static void setChangeListener(String key, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Listeners are never removed from this list, so each one stays reachable for the life of
        // the process.
        listeners.add(listener);
        sp().registerOnSharedPreferenceChangeListener(listener);
    }
}
