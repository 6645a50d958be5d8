/*
 * Stand-in for linphone's org.linphone.mediastream.Log (not served): writes to android.util.Log under the
 * tag "Linphone"; a Throwable among the objects is logged with its stack trace.
 */
package org.linphone.mediastream;

public final class Log {
    private static final String TAG = "Linphone";

    public static void e(Object... objects) {
        StringBuilder sb = new StringBuilder();
        Throwable tr = null;
        for (Object o : objects) {
            if (o instanceof Throwable) {
                tr = (Throwable) o;
            } else {
                sb.append(sb.length() == 0 ? "" : " ").append(o);
            }
        }
        android.util.Log.e(TAG, sb.toString(), tr);
    }
}
