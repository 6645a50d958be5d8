/*
 * Reads an object of a requested type from a stream and writes one back, reporting success as a
 * boolean.
 */
package com.solrevik.citizens.utils.http.cache.converter;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

public interface IDiskConverter {
    <T> T load(InputStream source, Type type);

    boolean writer(OutputStream sink, Object data);
}
