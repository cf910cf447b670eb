// Stand-in for androidx.core.app.NotificationCompat: the Builder and the big-picture and inbox
// styles, built on the platform Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

public class NotificationCompat {

    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    static CharSequence limitCharSequenceLength(CharSequence cs) {
        if (cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH) {
            return cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return cs;
    }

    public abstract static class Style {
        /** The platform style that the Builder sets on its Notification.Builder. */
        abstract Notification.Style build();
    }

    public static class BigPictureStyle extends Style {
        private CharSequence bigContentTitle;
        private CharSequence summaryText;
        private boolean summaryTextSet;
        private Bitmap picture;

        public BigPictureStyle setBigContentTitle(CharSequence title) {
            this.bigContentTitle = limitCharSequenceLength(title);
            return this;
        }

        public BigPictureStyle setSummaryText(CharSequence text) {
            this.summaryText = limitCharSequenceLength(text);
            this.summaryTextSet = true;
            return this;
        }

        public BigPictureStyle bigPicture(Bitmap bitmap) {
            this.picture = bitmap;
            return this;
        }

        @Override
        Notification.Style build() {
            Notification.BigPictureStyle style = new Notification.BigPictureStyle()
                    .setBigContentTitle(bigContentTitle)
                    .bigPicture(picture);
            if (summaryTextSet) {
                style.setSummaryText(summaryText);
            }
            return style;
        }
    }

    public static class InboxStyle extends Style {
        private final ArrayList<CharSequence> texts = new ArrayList<>();

        public InboxStyle addLine(CharSequence line) {
            texts.add(limitCharSequenceLength(line));
            return this;
        }

        @Override
        Notification.Style build() {
            Notification.InboxStyle style = new Notification.InboxStyle();
            for (CharSequence line : texts) {
                style.addLine(line);
            }
            return style;
        }
    }

    public static class Builder {
        private final Notification notification = new Notification();
        private final Context context;
        private final String channelId;
        private PendingIntent contentIntent;
        private CharSequence title;
        private CharSequence text;
        private Bitmap largeIcon;
        private Style style;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            notification.when = System.currentTimeMillis();
        }

        public Builder setSmallIcon(int icon) {
            notification.icon = icon;
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            notification.tickerText = limitCharSequenceLength(tickerText);
            return this;
        }

        public Builder setWhen(long when) {
            notification.when = when;
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            if (autoCancel) {
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
            } else {
                notification.flags &= ~Notification.FLAG_AUTO_CANCEL;
            }
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            this.title = limitCharSequenceLength(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            this.text = limitCharSequenceLength(text);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            this.contentIntent = intent;
            return this;
        }

        public Builder setSound(Uri sound) {
            notification.sound = sound;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            this.largeIcon = icon;
            return this;
        }

        /**
         * This always uses the channel constructor of Notification.Builder, which needs API 26,
         * while androidx falls back to the older constructor below API 26.
         */
        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setWhen(notification.when)
                    .setSmallIcon(notification.icon)
                    .setTicker(notification.tickerText)
                    .setSound(notification.sound)
                    .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setContentIntent(contentIntent)
                    .setLargeIcon(largeIcon);
            if (style != null) {
                builder.setStyle(style.build());
            }
            return builder.build();
        }
    }
}
