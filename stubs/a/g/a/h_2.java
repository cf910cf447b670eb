// Stand-in for androidx.core.app.NotificationCompat.Builder (obfuscated a.g.a.h_2), built on the
// platform Notification.Builder. O holds icon, when, ticker, sound and flags as callers set them.
package a.g.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public class h_2 {

    public final Notification O = new Notification();
    /** The content intent. */
    public PendingIntent f;

    private final Context context;
    private final String channelId;
    private CharSequence title;
    private CharSequence text;
    private Bitmap largeIcon;
    private NotificationCompat.Style style;

    public h_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        O.when = System.currentTimeMillis();
    }

    /** limitCharSequenceLength */
    public static CharSequence d(CharSequence cs) {
        if (cs != null && cs.length() > 5120) {
            return cs.subSequence(0, 5120);
        }
        return cs;
    }

    /** setAutoCancel */
    public h_2 a(boolean autoCancel) {
        if (autoCancel) {
            O.flags |= Notification.FLAG_AUTO_CANCEL;
        } else {
            O.flags &= ~Notification.FLAG_AUTO_CANCEL;
        }
        return this;
    }

    /** setContentTitle */
    public h_2 b(CharSequence title) {
        this.title = d(title);
        return this;
    }

    /** setContentText */
    public h_2 a(CharSequence text) {
        this.text = d(text);
        return this;
    }

    /** setSound */
    public h_2 a(Uri sound) {
        O.sound = sound;
        return this;
    }

    /** setStyle */
    public h_2 a(NotificationCompat.Style style) {
        this.style = style;
        return this;
    }

    /** setLargeIcon */
    public h_2 a(Bitmap icon) {
        this.largeIcon = icon;
        return this;
    }

    /** build */
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(O.when)
                .setSmallIcon(O.icon)
                .setTicker(O.tickerText)
                .setSound(O.sound)
                .setAutoCancel((O.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(f)
                .setLargeIcon(largeIcon);
        if (style != null) {
            builder.setStyle(style.build());
        }
        return builder.build();
    }
}
