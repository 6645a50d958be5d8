/*
 * Stores cache entries with standard Java object serialization. Failures in either direction are
 * logged rather than thrown: load returns null and writer returns false, so callers have to check
 * those results.
 */
package com.solrevik.citizens.utils.http.cache.converter;

import com.solrevik.citizens.utils.http.utils.HttpLog;
import com.solrevik.citizens.utils.http.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

public class SerializableDiskConverter implements IDiskConverter {

    @Override
    public <T> T load(InputStream source, Type type) {
        // Stays null when reading fails, so a null result means either nothing could be read or
        // the stored object was null.
        T value = null;
        ObjectInputStream is = null;
        try {
            is = new ObjectInputStream(source);
            // The Type argument is not used; the cast is unchecked, so a stored object of another
            // class only fails where the caller uses it.
            value = (T) is.readObject();
        } catch (IOException e) {
           HttpLog.e(e);
        } catch (ClassNotFoundException e) {
           HttpLog.e(e);
        } finally {
            // Closing the object stream also closes the source stream it wraps.
            Utils.close(is);
        }
        return value;
    }

    @Override
    public boolean writer(OutputStream sink, Object data) {
        ObjectOutputStream os = null;
        try {
            os = new ObjectOutputStream(sink);
            os.writeObject(data);
            // Flushes the object stream's buffer into the sink before the stream is closed in the
            // finally block.
            os.flush();
            return true;
        } catch (IOException e) {
           HttpLog.e(e);
        } finally {
            Utils.close(os);
        }
        return false;
    }
}
