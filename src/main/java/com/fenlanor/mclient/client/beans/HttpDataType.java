/*
 * Captures a full generic type at runtime for NetDataFormat.getDataByT.
 */
package com.fenlanor.mclient.client.beans;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型类型持有者，用匿名子类 new HttpDataType&lt;List&lt;X&gt;&gt;(){} 取得 T 的完整类型
 */
public abstract class HttpDataType<T> {
    private final Type type;

    protected HttpDataType() {
        // Reads the type argument of the direct superclass. A subclass that is itself generic
        // stores a type variable instead of a concrete type.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
