/*
 * Helpers for the network layer: closing a resource quietly and finding the type argument a
 * callback was declared with.
 */
package com.solrevik.citizens.utils.http.utils;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络层工具方法。
 */
public class Utils {

    public static void close(Closeable close) {
        if (close != null) {
            try {
                // An IOException on close is logged and swallowed, and a null argument is ignored.
                close.close();
            } catch (IOException e) {
                HttpLog.e(e);
            }
        }
    }

    /**
     * 回调匿名类的泛型参数，如 new CallBack&lt;List&lt;RoomListBean&gt;&gt;(){} 得到 List&lt;RoomListBean&gt;。
     */
    public static Type findNeedType(Object callBack) {
        Class<?> cls = callBack.getClass();
        // Walks up from the runtime class and returns the first type argument of the first
        // parameterized superclass it finds. With none, String is returned, so BaseRequest hands
        // the callback JSON text.
        while (cls != null && cls != Object.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
            cls = cls.getSuperclass();
        }
        return String.class;
    }
}
