// Stand-in for androidx.core.app.NotificationCompat.InboxStyle (obfuscated a.g.a.i_2): e its lines.
package a.g.a;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public class i_2 extends NotificationCompat.Style {

    public ArrayList<CharSequence> e = new ArrayList<>();

    @Override
    public Notification.Style build() {
        Notification.InboxStyle style = new Notification.InboxStyle();
        for (CharSequence line : e) {
            style.addLine(line);
        }
        return style;
    }
}
