/*
 * Builds and posts app notifications from string data, gated by a time window. The first
 * showNotification turns the interval and midnight timestamp strings into a deadline and checks it
 * against AppHelper.getGmtTimestamp. It then tries to download the image URL and posts a
 * big-picture notification, or falls back to the second showNotification, which posts a
 * single-line inbox-style notification. Both post on channel "0", created on Android O and later,
 * under fixed ids: 101 for pictures and 100 for text. Each new notification therefore replaces the
 * previous one with the same id. isAppInBackground separately reports whether a foreground process
 * belongs to this package.
 */
package app.menu;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import app.login.api.AppHelper;

import com.bravalin.spin.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

public class NotificationHelper {
    /**
     * Every notification, resource and system service in this class is taken from this context,
     * which the constructor sets once.
     */
    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * interval and midnightTimeStamp must be null, empty or numeric strings of seconds, since
     * Long.valueOf throws on anything else. Empty text returns before any work. The image is
     * downloaded on the calling thread, so this must not run on Android's main thread, where
     * network access throws.
     */
    public void showNotification(final String title,String text,  final String imagePath,
                                 final String interval,final String midnightTimeStamp,final Intent intent) {

        if(TextUtils.isEmpty(text)) {
            return;
        }

        // Brings an existing instance of the target activity to the top and clears activities
        // above it, instead of stacking a new one. The caller's intent object is changed in place.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier pending intent for an equal
        // intent, so taps on a notification that used it no longer launch anything.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // Points at the raw resource goga_notification in this package, used as the notification
        // sound.
        Uri soundUri = Uri.parse(new StringBuilder().append(ContentResolver.SCHEME_ANDROID_RESOURCE + "://").append(context.getPackageName()).append("/raw/goga_notification").toString());

        long intervalLong = 0L;
        // A null or empty interval stays 0, so the window ends at midnightTimeStamp itself.
        if(interval!=null && !interval.equalsIgnoreCase("")) {
            intervalLong = Long.valueOf(interval);
        }

        // interval is given in seconds
        intervalLong*=1000L;

        // Seconds, like interval. Example: "1000" and an interval of "3600" give a deadline of
        // 1,000,000 + 3,600,000 = 4,600,000 ms. With both empty, the deadline is 0 and nothing is
        // posted.
        long midnightTimeStampLong = 0L;
        if(midnightTimeStamp!=null && !midnightTimeStamp.equalsIgnoreCase("")) {
            midnightTimeStampLong = Long.valueOf(midnightTimeStamp);
        }

        System.out.println(AppHelper.getGmtTimestamp()+":"+midnightTimeStampLong+":"+intervalLong);

        // notify only while the current time is still inside the window
        if(AppHelper.getGmtTimestamp()<(midnightTimeStampLong*1000L+intervalLong)){

            System.out.println("reached "+imagePath);
            // A non-empty imagePath that is not a web URL passes neither branch below, so no
            // notification is posted.
            if(!TextUtils.isEmpty(imagePath)) {

                // the picture is only loaded for a valid web URL
                if(imagePath!=null && imagePath.length()>4
                        && Patterns.WEB_URL.matcher(imagePath).matches()) {

                    // A failed download or undecodable data leaves bitmap null, which falls back
                    // to the text notification.
                    Bitmap bitmap = null;
                    try {
                        java.net.URL url = new java.net.URL(imagePath);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setDoInput(true);
                        connection.connect();
                        InputStream input = connection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(input);
                        input.close();
                        connection.disconnect();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if(bitmap!=null) {

                        System.out.println("big notif");

                        // Unlike the window check, this parse requires midnightTimeStamp to be
                        // numeric; its seconds become the notification time below.
                        Long timeStampLong = Long.valueOf(midnightTimeStamp);
                        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle();

                        s.setBigContentTitle(title);
                        s.setSummaryText(Html.fromHtml(text).toString());
                        s.bigPicture(bitmap);

                        // NotificationChannel exists only from Android O, where posting needs a
                        // registered channel. The else branch builds the same notification without
                        // one.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                            String channelId = "0";

                            NotificationChannel notificationChannel = new NotificationChannel(channelId, title, importance);
                            notificationChannel.setDescription(text);
                            notificationChannel.enableVibration(true);
                            mNotifyMgr.createNotificationChannel(notificationChannel);

                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

                            builder.setSmallIcon(R.mipmap.ic_launcher);
                            builder.setTicker(title);
                            // Overwritten by the later setWhen with the midnight time.
                            builder.setWhen(0L);
                            builder.setAutoCancel(true);
                            builder.setContentTitle(title);
                            builder.setContentIntent(pendingIntent);
                            builder.setSound(soundUri);
                            builder.setStyle(s);

                            long millisLong = (timeStampLong*1000L);
                            builder.setWhen(millisLong);
                            builder.setSmallIcon(R.mipmap.ic_launcher);

                            // The large icon is the launcher bitmap, while the downloaded picture
                            // goes only into the style.
                            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                            builder.setContentText(text);

                            // Id 101 keeps picture notifications apart from the text ones under
                            // 100; a later call with 101 replaces this one.
                            mNotifyMgr.notify(101, builder.build());

                        } else {

                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, null);

                            builder.setSmallIcon(R.mipmap.ic_launcher);
                            builder.setTicker(title);
                            builder.setWhen(0L);
                            builder.setAutoCancel(true);
                            builder.setContentTitle(title);
                            builder.setContentIntent(pendingIntent);
                            builder.setSound(soundUri);
                            builder.setStyle(s);

                            long millisLong = (timeStampLong*1000L);
                            builder.setWhen(millisLong);
                            builder.setSmallIcon(R.mipmap.ic_launcher);

                            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
                            builder.setContentText(text);

                            mNotifyMgr.notify(101, builder.build());
                        }
                    } else {

                        System.out.println("small notif");
                        showNotification(R.mipmap.ic_launcher, title, text, midnightTimeStamp, pendingIntent, soundUri);
                    }
                }

            } else {

                System.out.println("small notif");
                // Posts the text notification with the launcher icon, reusing the pending intent
                // and sound built above.
                showNotification(R.mipmap.ic_launcher, title, text, midnightTimeStamp, pendingIntent, soundUri);

                // Also plays the same sound directly. Any exception, including one from a null
                // ringtone, is printed, and the posted notification stays.
                try{

                    String ringtonePath = "android.resource://" + context.getPackageName() + "/raw/goga_notification";
                    Uri ringtone = Uri.parse(ringtonePath);
                    final Ringtone r = RingtoneManager.getRingtone(context, ringtone);
                    r.play();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else {
            System.out.println("not reached");
        }
    }

    /**
     * timeStamp must be a numeric string of seconds, or Long.valueOf throws. The small icon is
     * always reset to R.mipmap.ic_launcher, so icon only sets the initial and large icon.
     */
    public final void showNotification(int icon, final String title,String text,  String timeStamp, PendingIntent contentIntent, Uri soundUri) {

        Long timeStampLong = Long.valueOf(timeStamp);
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Inbox style with text as its only line.
        NotificationCompat.InboxStyle s = new NotificationCompat.InboxStyle();

        s.addLine(text);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
            String channelId = "0";

            // Channel "0" is shared with the picture path, so each call also sets the channel's
            // name and description from its own title and text.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, title, importance);
            notificationChannel.setDescription(text);
            notificationChannel.enableVibration(true);
            mNotifyMgr.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);

            builder.setSmallIcon(icon);
            builder.setTicker(title);
            builder.setWhen(0L);
            builder.setAutoCancel(true);
            builder.setContentTitle(title);
            builder.setContentIntent(contentIntent);
            builder.setSound(soundUri);
            builder.setStyle(s);

            // Replaces the setWhen(0L) above with the timestamp in milliseconds.
            long millisLong = (timeStampLong*1000L);
            builder.setWhen(millisLong);
            builder.setSmallIcon(R.mipmap.ic_launcher);

            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon));
            builder.setContentText(text);

            // Id 100 means each text notification replaces the previous text one.
            mNotifyMgr.notify(100, builder.build());

        } else {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, null);

            builder.setSmallIcon(icon);
            builder.setTicker(title);
            builder.setWhen(0L);
            builder.setAutoCancel(true);
            builder.setContentTitle(title);
            builder.setContentIntent(contentIntent);
            builder.setSound(soundUri);
            builder.setStyle(s);

            long millisLong = (timeStampLong*1000L);
            builder.setWhen(millisLong);
            builder.setSmallIcon(R.mipmap.ic_launcher);

            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon));
            builder.setContentText(text);

            mNotifyMgr.notify(100, builder.build());
        }
    }

    /**
     * Starts as true and becomes false only when a process at foreground importance lists this
     * package in its pkgList. Without such a process, the result is background.
     */
    public static boolean isAppInBackground(final Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final int version = Build.VERSION.SDK_INT;
        boolean isInBackground = true;
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                String[] activeProcesses = appProcess.pkgList;
                for (String activeProcess : activeProcesses) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }

        return isInBackground;
    }
}
