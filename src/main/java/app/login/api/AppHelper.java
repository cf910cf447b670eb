/*
 * Static Android helpers used across screens: sound playback behind a setting, debug logging, gRPC
 * error dialogs, package and permission checks, connectivity, number and currency formatting,
 * timestamp conversion, and exchange between gem, coin and token units. The only state is the
 * Logger switch, which gates every line written through Logger. showGrpcError relies on
 * containsWord to spot SQL text. convertToCurrency builds on convertToUnits, and both map unit
 * names to rates through rateOf.
 */
package app.login.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.login.api.ApiResult;

import app.util.AppUtil;

import io.grpc.Status;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppHelper {

    /**
     * Plays only when the "soundOn" flag in the "settingPreferences" store is true.
     * MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
     * plays.
     */
    public static void playSound(Context context,int soundResId){

        boolean soundOn = AppUtil.getSharedBoolean(context,"settingPreferences","soundOn");
        if(soundOn){
            final MediaPlayer mediaPlayer = MediaPlayer.create(context, soundResId);
            if (mediaPlayer != null) {
                mediaPlayer.start();
                // Releasing in the completion listener frees the player once the sound ends; the
                // listener holds the only reference to it.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mediaPlayer.release();
                    }
                });
            }
        }
    }

    public static class Logger {

        /**
         * Off by default, so log and logScreen print nothing until a caller sets this to true.
         */
        public static boolean enabled = false;
        public static void log(String msg){
            if(enabled) {
                Log.d("6060 : " + "", msg);
            }
        }
    }

    /**
     * Returns the version code from the package manager, or 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        int v = 0;
        try {
            v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Picks the dialog by gRPC status code. UNAUTHENTICATED logs the user out without a dialog,
     * and UNAVAILABLE and INVALID_ARGUMENT show fixed messages. Other codes show the server
     * description, or a fallback when it is empty. result.apiError must be set, since it is read
     * without a null check.
     */
    public static void showGrpcError(Context activity, ApiResult result){

        Logger.log("showGrpcError: "+result.apiError.getStatus().getCode());
        Logger.log("showGrpcError: "+result.apiError.getStatus().getDescription());

        if (result.apiError.getStatus().getCode() == Status.Code.UNAVAILABLE) {
            AppUtil.showDialog(activity, "goga", "Oops!",
                    "Server is not available at the moment.\nPlease try again after sometime.",
                    "Okay", "red");
        } else if (result.apiError.getStatus().getCode() == Status.Code.UNAUTHENTICATED) {
            AppUtil.logout(activity);
        } else if (result.apiError.getStatus().getCode() == Status.Code.INTERNAL) {

            // For INTERNAL, a null description or one containing SQL as a whole word gets the
            // generic apology, so query text from the server is not shown. Any other description
            // is shown as sent.
            String description = result.apiError.getStatus().getDescription();
            if(description!=null){
                // containsWord is case-sensitive, hence both spellings; a mixed case such as "Sql"
                // does not match.
                if (containsWord(description,"SQL") ||containsWord(description,"sql")) {
                    AppUtil.showDialog(activity,
                            "goga", "Oops!", "Something went wrong at our end. Don't worry it's not" +
                                    " you - it's us.\nSorry about that. ", "Okay", "red");
                } else {
                    AppUtil.showDialog(activity,
                            "goga","Oops!",
                            TextUtils.isEmpty(result.apiError.getStatus().getDescription()) ?
                                    "No response from server. Please try again"
                                    : result.apiError.getStatus().getDescription(), "Okay", "red");
                }
            } else {
                AppUtil.showDialog(activity,
                        "goga", "Oops!", "Something went wrong at our end. Don't worry it's not" +
                                " you - it's us.\nSorry about that. ", "Okay", "red");
            }

        } else if (result.apiError.getStatus().getCode() == Status.Code.INVALID_ARGUMENT) {
            AppUtil.showDialog(activity, "goga", "Oops!",
                    "Invalid input, please check the input provided.",
                    "Okay", "red");
        } else {
            AppUtil.showDialog(activity,
                    "goga","Oops!",
                    TextUtils.isEmpty(result.apiError.getStatus().getDescription()) ?
                            "No response from server. Please try again"
                            : result.apiError.getStatus().getDescription(), "Okay", "red");
        }
    }

    /**
     * Wraps test in \b word boundaries and searches anywhere in str. Example: "SQL" matches "bad
     * SQL here" but not "MySQLi", because there is no boundary between "y" and "S". test is used
     * as a regex as given.
     */
    public static boolean containsWord(String str, String test){
        Pattern p = Pattern.compile("\\b"+test+"\\b");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * Uses the Canadian French currency format, which writes the decimal part after a comma, and
     * keeps only the text before the first comma. Everything from the decimal part on is dropped.
     */
    public static String formatCurrency(long amount) {
        NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.CANADA_FRENCH);
        String moneyString = formatter.format(amount);
        return moneyString.substring(0, moneyString.indexOf(","));
    }

    /**
     * Uses the system-wide density rather than a context's, and truncates. Example: at density
     * 2.625, 10 dp gives 26.25 and returns 26.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) ((float) dp * density);
    }

    /**
     * True when the package manager returns info for packageName, false when it throws
     * NameNotFoundException.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns the current time written as GMT wall-clock text and read back as local time, to
     * whole seconds. Example: in a zone at UTC+2, the text is two hours behind local time, so the
     * result is two hours less than the current epoch time. Returns 0 if the text cannot be parsed
     * back.
     */
    public static long getGmtTimestamp() {

        SimpleDateFormat sdfAmerica = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
        TimeZone tzInAmerica = TimeZone.getTimeZone("GMT");
        sdfAmerica.setTimeZone(tzInAmerica);

        String sDateInAmerica = sdfAmerica.format(new Date());

        // parsing the GMT text in the default zone shifts the time by the zone offset
        SimpleDateFormat sdfDefault = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
        Date parsedDate = null;
        try {
            parsedDate = sdfDefault.parse(sDateInAmerica);
        } catch (ParseException e) {
            return 0;
        }

        return parsedDate.getTime();
    }

    /**
     * Parses text made of a date, a literal 'T', a time with milliseconds and a literal trailing
     * 'Z' into epoch milliseconds. Null input, or text that does not parse, returns null; the
     * parse failure also writes a log line.
     */
    public static Long parseToEpoch(String d) {
        if (d == null) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat("yyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(d);
            return date.getTime();
        } catch (ParseException e) {
            Logger.log("toEpoch: Date error");
            return null;
        }
    }

    /**
     * Only writes the screen name through Logger; nothing else records the view.
     */
    public static void logScreen(Context context, String screenName) {
        Logger.log("screen view: " + screenName);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * False when there is no active network, or when it is not connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The permissions PermissionApproval asks for; true only when all three are granted.
     */
    public static boolean hasPermissions(Context context) {
        String[] permissions = {"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Stops at the first permission that is not granted.
                return false;
            }
        }
        return true;
    }

    /**
     * Units of unit that amount of currency buys. Rates are units per one unit of value, as
     * ExchangeRatesTask stores them, and the result is truncated. Example: at 1000 tokens and 100
     * coins per unit of value, 2555 Token buy 255 Coin. 0 while either rate is 0.
     */
    public static long convertToUnits(int gemRate, int coinRate, int tokenRate, String currency, long amount, String unit) {
        // Unknown or null names map to rate 0, which makes the result 0.
        int from = rateOf(gemRate, coinRate, tokenRate, currency);
        int to = rateOf(gemRate, coinRate, tokenRate, unit);
        if (from == 0 || to == 0) {
            return 0;
        }
        // Multiplying before dividing leaves a single truncation; dividing first would also drop
        // the fraction of amount / from.
        return amount * to / from;
    }

    /**
     * The part of amount that convertToUnits' units cost. Example: 2555 Token buy 255 Coin, which
     * cost 2550 Token.
     */
    public static long convertToCurrency(int gemRate, int coinRate, int tokenRate, String currency, long amount, String unit) {
        int to = rateOf(gemRate, coinRate, tokenRate, unit);
        // Guards the division below. A zero rate for currency needs no check here, since
        // convertToUnits then returns 0.
        if (to == 0) {
            return 0;
        }
        // Converting the truncated units back never exceeds amount, because units * from is at
        // most amount * to. The difference is the part of amount the units cannot use.
        return convertToUnits(gemRate, coinRate, tokenRate, currency, amount, unit)
                * rateOf(gemRate, coinRate, tokenRate, currency) / to;
    }

    /**
     * Matches "GEM", "COIN" and "TOKEN" ignoring case. A null name matches none, because
     * equalsIgnoreCase returns false for null.
     */
    private static int rateOf(int gemRate, int coinRate, int tokenRate, String name) {
        if ("GEM".equalsIgnoreCase(name)) {
            return gemRate;
        } else if ("COIN".equalsIgnoreCase(name)) {
            return coinRate;
        } else if ("TOKEN".equalsIgnoreCase(name)) {
            return tokenRate;
        }
        return 0;
    }

    /**
     * Math.round rounds halves toward positive infinity: 2.5 gives 3 and -2.5 gives -2.
     */
    public static long roundAmount(double amount) {
        return Math.round(amount);
    }
}
