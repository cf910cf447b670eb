/*
 * Calls NotificationHelper.showNotification and reads what the shadow NotificationManager
 * recorded: text notifications under id 100, picture notifications under id 101. A picture is
 * fetched from its URL, so one test serves a small PNG from a local HTTP server that stops once
 * the call returns. The fourth and fifth arguments are a length and a start in epoch seconds. A
 * notification is posted only within that window and only when there is text. isAppInBackground is
 * checked against process lists set on the shadow ActivityManager.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bravalin.spin.AppTest;
import com.bravalin.spin.SpinGame;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

/** NotificationHelper posts text and picture notifications while their window is open. */
public class NotificationHelperTest extends AppTest {
    /**
     * The current time in whole epoch seconds, as a string. Used as the start, it keeps the window
     * open during the test.
     */
    private final String now = String.valueOf(System.currentTimeMillis() / 1000);

    private static ShadowNotificationManager posted() {
        return shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Every notification has the same title and opens SpinGame when tapped.
     */
    private static void show(String text, String image, String interval, String midnight) {
        new NotificationHelper(context()).showNotification("Daily bonus", text, image, interval, midnight, new Intent(context(), SpinGame.class));
    }

    @Test
    public void textAndPictureNotificationsArePosted() throws Exception {
        show("Spin <b>now</b>", null, "3600", now);
        Notification text = posted().getNotification(100);
        assertEquals("Daily bonus", text.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Spin <b>now</b>", text.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // when is the start time converted from seconds to milliseconds.
        assertEquals(Long.parseLong(now) * 1000L, text.when);
        // Notifications go to channel "0", which is created with high importance.
        assertEquals("0", text.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, ((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("0").getImportance());
        assertTrue((text.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Tapping reuses an existing SpinGame and clears the activities above it instead of
        // stacking a new one.
        Intent tap = shadowOf(text.contentIntent).getSavedIntent();
        assertEquals(SpinGame.class.getName(), tap.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, tap.getFlags());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which the URL below reads back.
        HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        web.createContext("/promo.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png.toByteArray());
            }
        });
        web.start();
        try {
            show("Spin <b>now</b>", "http://127.0.0.1:" + web.getAddress().getPort() + "/promo.png", "3600", now);
        } finally {
            web.stop(0);
        }
        // The picture notification's summary is the text with its HTML tags removed.
        Notification picture = posted().getNotification(101);
        assertEquals("Spin now", picture.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        assertNotNull(picture.extras.get(Notification.EXTRA_PICTURE));
        // Both notifications stay posted side by side under their different ids.
        assertEquals(2, posted().size());
    }

    @Test
    public void nothingIsPostedOutsideItsWindowOrWithoutText() {
        // Each of these posts nothing: empty text, a window that has long ended (start 0, length 1
        // second) and a URL that is not a picture.
        show("", null, "3600", now);
        show("Late", null, "1", "0");
        show("Odd picture", "not a picture url", "3600", now);
        assertEquals(0, posted().size());
        // When the picture cannot be fetched, because nothing answers on port 1, a text
        // notification is posted instead.
        show("No picture", "http://127.0.0.1:1/promo.png", "3600", now);
        assertNull(posted().getNotification(101));
        assertEquals("No picture", posted().getNotification(100).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void inBackgroundUnlessOurProcessIsInFront() {
        // A foreground process of another package does not count; only our own package's process
        // decides.
        ActivityManager.RunningAppProcessInfo ours = new ActivityManager.RunningAppProcessInfo("spin", 1, new String[]{context().getPackageName()});
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("other", 2, new String[]{"com.bravalin.flyhigh"});
        other.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ours.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(ours, other));
        assertTrue(NotificationHelper.isAppInBackground(context()));
        // Raising our process to foreground makes the app count as not in the background.
        ours.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        assertFalse(NotificationHelper.isAppInBackground(context()));
    }
}
