/*
 * The sound test flips the toggle and reopens the game, checking the stored flag and the icon each
 * time. The timer tests first store minutes on the server, then advance the main looper by whole
 * minutes. They read back the seconds stored locally and the server's minute total.
 */
package com.bravalin.spin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.SharedPreferences;

import app.login.api.ApiClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import usage.AppUsageResponse;

/** The sound toggle and the usage timer. */
public class SpinGameSettingsTest extends SpinGameBaseTest {
    /**
     * Reads which drawable resource the toggle's background was created from; ic_mute_sound2 means
     * sound off, ic_mute_sound3 means sound on.
     */
    private static int icon(SpinGame game) {
        return shadowOf(game.soundToggle.getBackground()).getCreatedFromResId();
    }

    private static SharedPreferences prefs(String file) {
        return context().getSharedPreferences(file, 0);
    }

    private static int usage(String key) {
        // The tests rely on a report of zero minutes returning the server's stored total without
        // changing it.
        return (int) ((AppUsageResponse) ApiClient.storeUsage(context(), key, 0, false).data).getTimeUsed();
    }

    @Test
    public void theSoundToggleIsStoredShownAndKeptForTheNextLaunch() throws Exception {
        signedIn();
        SpinGame game = open().get();
        assertEquals(R.drawable.ic_mute_sound2, icon(game));
        game.soundToggle.performClick();
        assertTrue(prefs("settingPreferences").getBoolean("soundOn", false));
        assertEquals(R.drawable.ic_mute_sound3, icon(game));
        // A spin with sound on must still end in the result dialog.
        assertNotNull(tap(game.greenButton).findViewById(R.id.ok_button));
        // A new game instance reads soundOn from the stored settings, so it starts with sound on
        // and the matching icon.
        SpinGame next = open().get();
        assertTrue(next.soundOn);
        assertEquals(R.drawable.ic_mute_sound3, icon(next));
        next.soundToggle.performClick();
        assertFalse(prefs("settingPreferences").getBoolean("soundOn", true));
        assertEquals(R.drawable.ic_mute_sound2, icon(next));
    }

    @Test
    public void theTimerReportsTheDaysTotalAndStoresTheServersMinutes() throws Exception {
        String key = signedIn();
        // The server starts the day at 5 minutes.
        ApiClient.storeUsage(context(), key, 5, false);
        ActivityController<SpinGame> controller = open();
        // After the first minute, the local count is replaced by the server's 5 minutes: 5 × 60 =
        // 300 seconds.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        await(() -> prefs("appPreferences").getInt("appUsageSecs", 0) == 300);
        assertEquals(5, usage(key));
        // One more minute is reported: the server gives 6, and the local count becomes 6 × 60 =
        // 360.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        await(() -> usage(key) == 6);
        assertEquals(360, prefs("appPreferences").getInt("appUsageSecs", 0));
        // The day is stored as "MMM dd yyyy" in the US locale and UTC.
        SimpleDateFormat day = new SimpleDateFormat("MMM dd yyyy", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(day.format(new Date()), prefs("appPreferences").getString("currentDate", null));
        // Once paused, the timer stops, so a further minute changes neither the local count nor
        // the server's total.
        controller.pause();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(360, prefs("appPreferences").getInt("appUsageSecs", 0));
        assertEquals(6, usage(key));
    }

    @Test
    public void aNewDayRestartsTheCountAndAMetGoalLeavesItLocal() throws Exception {
        String key = signedIn();
        ApiClient.storeUsage(context(), key, 30, false);
        // The stored day is old, so the 500 stored seconds must be dropped: 10 seconds later the
        // count is 10, not 510.
        prefs("appPreferences").edit().putString("currentDate", "Jan 01 2000").putInt("appUsageSecs", 500).commit();
        SpinGame game = open().get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(10, prefs("appPreferences").getInt("appUsageSecs", 0));
        // the report's answer closes this dialog
        game.progressDialog = ProgressDialog.show(game, "", "");
        // At 60 seconds the report is sent, but the server's 30 minutes stay as they are.
        ShadowLooper.idleMainLooper(50, TimeUnit.SECONDS);
        await(() -> !game.progressDialog.isShowing());
        assertEquals(30, usage(key));
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // Counting continues locally: 10 + 50 + 10 = 70 seconds.
        assertEquals(70, prefs("appPreferences").getInt("appUsageSecs", 0));
    }
}
