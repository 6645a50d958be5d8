/*
 * Stand-in for android.support.v7.app.NotificationCompat, which support library 28.0.0 no longer holds
 * (MQTTService builds its foreground notification with it): the v4 NotificationCompat and its Builder.
 */
package android.support.v7.app;

import android.content.Context;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {

    public static class Builder extends android.support.v4.app.NotificationCompat.Builder {
        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, String channelId) {
            super(context, channelId);
        }
    }
}
