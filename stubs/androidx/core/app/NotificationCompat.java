// Stand-in for androidx.core.app.NotificationCompat: only the Style base of a.g.a.f_2 and a.g.a.i_2.
package androidx.core.app;

import android.app.Notification;

public class NotificationCompat {

    public abstract static class Style {
        /** The platform style that a.g.a.h_2 sets on its Notification.Builder. */
        public abstract Notification.Style build();
    }
}
