/*
 * Parses JSON text with fastjson into either a plain class or a full generic type. Both overloads
 * return null for null or empty text. They also log and swallow any parse exception and return
 * null for it.
 */
package com.fenlanor.mclient.client.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenlanor.mclient.client.beans.HttpDataType;

/**
 * 将接口返回的 JSON 文本转为对象，空数据或格式错误返回 null
 */
public class NetDataFormat {

    public static <T> T getDataByT(Class<T> clazz, String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return JSON.parseObject(data, clazz);
        } catch (Exception e) {
            LogUtil.e("NetDataFormat", "" + e.getMessage());
            return null;
        }
    }

    /**
     * Use this overload for generic targets such as List<RoomInfo>, whose element type a Class
     * object cannot carry.
     */
    public static <T> T getDataByT(HttpDataType<T> dataType, String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return JSON.parseObject(data, dataType.getType());
        } catch (Exception e) {
            LogUtil.e("NetDataFormat", "" + e.getMessage());
            return null;
        }
    }
}
