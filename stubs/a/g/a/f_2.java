// Stand-in for androidx.core.app.NotificationCompat.BigPictureStyle (obfuscated a.g.a.f_2): b the
// big content title, c the summary text (shown when d is set), a(Bitmap) the picture.
package a.g.a;

import android.app.Notification;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

public class f_2 extends NotificationCompat.Style {

    public CharSequence b;
    public CharSequence c;
    public boolean d;
    private Bitmap picture;

    /** bigPicture */
    public f_2 a(Bitmap bitmap) {
        this.picture = bitmap;
        return this;
    }

    @Override
    public Notification.Style build() {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle()
                .setBigContentTitle(b)
                .bigPicture(picture);
        if (d) {
            style.setSummaryText(c);
        }
        return style;
    }
}
