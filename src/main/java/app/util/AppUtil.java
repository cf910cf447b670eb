/*
 * Static helpers shared across the app. The login state lives in the "sharedPrefLogin" file:
 * saveUserData and setStats write it, loadUserData and the balance getters read it, and
 * clearSession wipes all of it, which logout does before opening LoginActivity. Each dialog helper
 * inflates a layout, fills in its texts and attaches a click listener, and messageDialog is the
 * builder behind showDialog and showSessionDialog. getChannel builds one TLS gRPC channel on first
 * use and keeps it in a static field; getMetadata and createCallCredentials build the headers for
 * each call.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import account.UserData;

import app.login.api.AppHelper;
import app.login.api.CertificateCollector;
import app.login.api.DismissListener;
import app.login.api.SessionLogoutListener;
import app.menu.DismissAndToastListener;
import app.menu.DismissClickListener;
import app.menu.DismissDialogRunnable;
import app.menu.LaunchAppClickListener;
import app.menu.RippleAnimationRunnable;

import com.bravalin.spin.R;
import com.bravalin.spin.gogalogin.LoginActivity;

import io.grpc.ManagedChannel;
import io.grpc.Metadata;

import io.grpc.okhttp.OkHttpChannelBuilder;

import java.security.GeneralSecurityException;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Preferences, the stored session and balances, the app's dialogs and the gRPC channel.
 */
public class AppUtil {

    /**
     * Read when getChannel first builds the channel; the channel is built once, so this address is
     * fixed for the life of the process.
     */
    public static final String HOST = "localhost";
    public static final int PORT = 50443;

    /**
     * Set by getChannel under the class lock and never reset in this class, so every caller after
     * the first gets the same channel.
     */
    private static ManagedChannel channel;

    /**
     * Returns the text "null" when nothing is stored under key.
     */
    public static String getSharedPref(Context context, String file, String key) {
        // The fallback is a four-letter string, so a caller must test with "null".equals(...)
        // rather than == null.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "null");
    }

    /**
     * Same lookup as getSharedPref, but a missing key yields a real null here, so callers must
     * null-check.
     */
    public static String readPref(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * A missing key reads as false; a key stored with another type throws ClassCastException.
     */
    public static boolean getSharedBoolean(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * apply() updates the in-memory copy at once and writes to disk in the background, so a read
     * right after this sees the new value.
     */
    public static void saveValue(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Stored as an int; reading this key back with getSharedPref or readPref throws
     * ClassCastException.
     */
    public static void saveValue(Context context, String file, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static void clearSession(Context context) {
        // Clears every key in the login file, including the user fields from saveUserData and the
        // X/Y/Z/LastUpdated balances from setStats.
        context.getSharedPreferences("sharedPrefLogin", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void logout(Context context) {
        clearSession(context);
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK empties the
        // existing task first, so Back cannot return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void saveUserData(Context context, UserData user) {
        // Writes ten keys in one apply, and loadUserData reads the same names. A null field
        // removes its key, which later reads back as "".
        context.getSharedPreferences("sharedPrefLogin", Context.MODE_PRIVATE).edit()
                .putString("userId", user.userId)
                .putString("fullName", user.fullName)
                .putString("email", user.email)
                .putString("phoneNumber", user.phoneNumber)
                .putString("shareCode", user.shareCode)
                .putString("userName", user.userName)
                .putString("avatarUrl", user.avatarUrl)
                .putString("provider", user.provider)
                .putString("address", user.address)
                .putString("gender", user.gender)
                .apply();
    }

    /**
     * Never null: a field that was never saved reads as "".
     */
    public static UserData loadUserData(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sharedPrefLogin", Context.MODE_PRIVATE);
        c.f.e.k_2.b_2 builder = UserData.DEFAULT_INSTANCE.i();
        builder.e();
        UserData user = (UserData) builder.b_4;
        // Each key must match its name in saveUserData; a key renamed in only one of the two
        // methods silently loads as "".
        user.userId = prefs.getString("userId", "");
        user.fullName = prefs.getString("fullName", "");
        user.email = prefs.getString("email", "");
        user.phoneNumber = prefs.getString("phoneNumber", "");
        user.shareCode = prefs.getString("shareCode", "");
        user.userName = prefs.getString("userName", "");
        user.avatarUrl = prefs.getString("avatarUrl", "");
        user.provider = prefs.getString("provider", "");
        user.address = prefs.getString("address", "");
        user.gender = prefs.getString("gender", "");
        return (UserData) builder.c();
    }

    public static void setTokenStats(Context context, float x, float y, float z, String lastUpdated) {
        // Writes tokenX, tokenY, tokenZ and tokenLastUpdated; getTokens reads back only tokenZ.
        setStats(context, "token", x, y, z, lastUpdated);
    }

    public static void setCoinStats(Context context, float x, float y, float z, String lastUpdated) {
        // Writes the coinX/Y/Z and coinLastUpdated keys; getCoins reads coinZ.
        setStats(context, "coin", x, y, z, lastUpdated);
    }

    public static void setGemStats(Context context, float x, float y, float z, String lastUpdated) {
        // Writes the gemX/Y/Z and gemLastUpdated keys; getGems reads gemZ.
        setStats(context, "gem", x, y, z, lastUpdated);
    }

    /**
     * Kept in "sharedPrefLogin", so a logout clears the balances too. An unreadable lastUpdated
     * is stored as 0.
     */
    private static void setStats(Context context, String name, float x, float y, float z, String lastUpdated) {
        Long updated = AppHelper.parseToEpoch(lastUpdated);
        // A single editor and a single apply cover all four keys, so X, Y, Z and the time are
        // committed together.
        context.getSharedPreferences("sharedPrefLogin", Context.MODE_PRIVATE).edit()
                .putFloat(name + "X", x)
                .putFloat(name + "Y", y)
                .putFloat(name + "Z", z)
                .putLong(name + "LastUpdated", updated == null ? 0 : updated)
                .apply();
    }

    public static float getTokens(Context context) {
        // Returns the z passed to setTokenStats, or 0 before any save and after clearSession.
        return context.getSharedPreferences("sharedPrefLogin", Context.MODE_PRIVATE).getFloat("tokenZ", 0);
    }

    public static float getCoins(Context context) {
        // The z passed to setCoinStats, or 0 if nothing has been stored.
        return context.getSharedPreferences("sharedPrefLogin", Context.MODE_PRIVATE).getFloat("coinZ", 0);
    }

    public static float getGems(Context context) {
        // The z passed to setGemStats, or 0 if nothing has been stored.
        return context.getSharedPreferences("sharedPrefLogin", Context.MODE_PRIVATE).getFloat("gemZ", 0);
    }

    /**
     * color is a name or #RRGGBB that Color.parseColor reads, e.g. "red".
     */
    public static void showDialog(Context context, String companyName, String title, String text, String button, String color) {
        Dialog dialog = messageDialog(context, companyName, title, text, button, color);
        // Only button_text gets a listener; the DismissListener receives both the dialog and the
        // context.
        dialog.findViewById(R.id.button_text).setOnClickListener(new DismissListener(dialog, context));
        dialog.show();
    }

    /**
     * dialog_message with its texts, the title in the named colour. The caller gives button_text
     * its listener and shows the dialog.
     */
    public static Dialog messageDialog(Context context, String companyName, String title, String text, String button, String color) {
        final Dialog dialog = new Dialog(context);
        // This must come before setContentView, because requesting a window feature after the
        // content is added throws AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message);

        TextView titleView = dialog.findViewById(R.id.title);
        // Color.parseColor throws IllegalArgumentException for an unknown name, so a bad colour
        // fails here before the dialog is shown.
        titleView.setTextColor(Color.parseColor(color));
        ((TextView) dialog.findViewById(R.id.company_name)).setText(companyName);
        titleView.setText(title);
        ((TextView) dialog.findViewById(R.id.tv_description)).setText(text);
        ((TextView) dialog.findViewById(R.id.button_text)).setText(button);
        return dialog;
    }

    /**
     * Yes opens packageName (or its store page when it is not installed); no only closes.
     */
    public static void showConfirmDialog(Context context, String title, String subtitle, String text, String button, String color, String packageName) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // dialog_confirm has its own sub_title and a yes/no button pair in place of button_text.
        dialog.setContentView(R.layout.dialog_confirm);

        TextView titleView = dialog.findViewById(R.id.title);
        titleView.setTextColor(Color.parseColor(color));
        titleView.setText(title);
        ((TextView) dialog.findViewById(R.id.sub_title)).setText(subtitle);
        ((TextView) dialog.findViewById(R.id.tv_description)).setText(text);
        ((TextView) dialog.findViewById(R.id.yes_button)).setText(button);

        dialog.findViewById(R.id.yes_button).setOnClickListener(new LaunchAppClickListener(context, packageName, dialog));
        dialog.findViewById(R.id.no_button).setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
    }

    /**
     * Not cancelable: its button clears the session and opens the login screen.
     */
    public static void showSessionDialog(Context context) {
        // Reuses messageDialog with fixed texts; "red" goes to Color.parseColor for the title
        // colour.
        Dialog dialog = messageDialog(context, "goga", "Session expired",
                "Your session has expired. Please log in again.", "LOGIN", "red");
        // Back presses and outside taps cannot close the dialog, so the user can leave it only
        // through the button's SessionLogoutListener.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.button_text).setOnClickListener(new SessionLogoutListener(dialog, context));
        dialog.show();
    }

    /**
     * Shows the spin's result. On a win the particle effect (context must be an Activity) starts
     * once the button is laid out, and the dialog closes itself when the 5 s effect is over.
     */
    public static void grantReward(Context context, double wonValue, String currencyName) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_reward);

        TextView titleView = dialog.findViewById(R.id.title);
        TextView descView = dialog.findViewById(R.id.tv_description);
        View okButton = dialog.findViewById(R.id.ok_button);
        // Zero and negative values both take the losing branch.
        boolean won = wonValue > 0;
        if (won) {
            titleView.setText("Congratulations!");
            // The cast truncates toward zero: 12.9 is shown as 12, and a value between 0 and 1
            // counts as a win but is shown as 0.
            descView.setText("You won " + AppHelper.formatCurrency((long) wonValue) + " " + currencyName);
        } else {
            titleView.setText("Better luck next time!");
            descView.setText("You didn't win anything this time.");
        }

        okButton.setOnClickListener(new DismissAndToastListener(dialog, context));
        // The dialog is shown before the posts, so the runnables act on a dialog that is already
        // on screen.
        dialog.show();
        // A loss posts nothing, so that dialog stays open until its button is pressed.
        if (won) {
            // the particle size, in pixels
            okButton.post(new RippleAnimationRunnable(context, AppHelper.dpToPx(6), dialog));
            // The 5000 ms delay matches the length of the effect, and the runnable is queued on
            // okButton like the effect itself.
            okButton.postDelayed(new DismissDialogRunnable(dialog), 5000);
        }
    }

    /**
     * One channel for the whole app, built on first use. The trust manager records the server's
     * certificates and defers to the platform's trust store.
     */
    public static synchronized ManagedChannel getChannel() throws GeneralSecurityException {
        // Synchronizing on the class stops two threads from each building a channel on the first
        // call.
        if (channel == null) {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // selects the default source.
            sslContext.init(null, new TrustManager[]{new CertificateCollector(new ArrayList())}, null);
            // The custom socket factory replaces the platform default for every connection on this
            // channel.
            channel = OkHttpChannelBuilder.forAddress(HOST, PORT)
                    .sslSocketFactory(sslContext.getSocketFactory())
                    .build();
        }
        return channel;
    }

    public static Metadata getMetadata(Context context) {
        // A fresh Metadata is made per call, so headers one caller adds never reach another's.
        Metadata metadata = new Metadata();
        // The version code is sent as decimal text under "version-code".
        metadata.put(Metadata.Key.of("version-code", Metadata.ASCII_STRING_MARSHALLER), String.valueOf(AppHelper.getVersionCode(context)));
        return metadata;
    }

    public static Metadata createCallCredentials(Context context, String token) {
        Metadata metadata = getMetadata(context);
        // The token is sent exactly as given; no scheme prefix is added here.
        metadata.put(Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER), token);
        return metadata;
    }

    /**
     * The name of a Google Play services status code (CommonStatusCodes).
     */
    public static String describeErrorCode(int code) {
        // Codes without a case, such as 1, 9, 11, 12 and 18, fall to the default: 12 gives
        // "unknown status code: 12".
        switch (code) {
            case -1: return "SUCCESS_CACHE";
            case 0: return "SUCCESS";
            case 2: return "SERVICE_VERSION_UPDATE_REQUIRED";
            case 3: return "SERVICE_DISABLED";
            case 4: return "SIGN_IN_REQUIRED";
            case 5: return "INVALID_ACCOUNT";
            case 6: return "RESOLUTION_REQUIRED";
            case 7: return "NETWORK_ERROR";
            case 8: return "INTERNAL_ERROR";
            case 10: return "DEVELOPER_ERROR";
            case 13: return "ERROR";
            case 14: return "INTERRUPTED";
            case 15: return "TIMEOUT";
            case 16: return "CANCELED";
            case 17: return "API_NOT_CONNECTED";
            case 19: return "REMOTE_EXCEPTION";
            case 20: return "CONNECTION_SUSPENDED_DURING_CALL";
            case 21: return "RECONNECTION_TIMED_OUT_DURING_UPDATE";
            case 22: return "RECONNECTION_TIMED_OUT";
            default: return "unknown status code: " + code;
        }
    }
}
