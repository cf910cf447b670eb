/*
 * Checks AppHelper's static helpers without a server. It covers exchange previews that come out
 * zero, rounding, number formatting, whole-word search, ISO time parsing, the zone-shifted
 * timestamp, density conversion and package lookup. The default time zone is changed inside a try
 * block and restored in finally, so later tests see the original zone.
 */
package app.login.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.bravalin.spin.AppTest;

import java.time.Instant;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** AppHelper's rules: formats, dates, the device, and the exchange arithmetic's edge cases. */
public class AppHelperTest extends AppTest {
    @Test
    public void exchangePreviewIsZeroWithoutARateOrForAnUnknownCurrency() {
        // A zero amount, a zero rate or a currency other than the two named gives 0. roundAmount
        // rounds halves up, so 2.5 becomes 3 and 2.49 becomes 2.
        assertEquals(0, AppHelper.convertToUnits(0, 100, 1000, "Gem", 5, "Token"));
        assertEquals(0, AppHelper.convertToCurrency(10, 0, 1000, "Token", 500, "Coin"));
        assertEquals(0, AppHelper.convertToUnits(10, 100, 1000, "Star", 5, "Token"));
        assertEquals(3, AppHelper.roundAmount(2.5));
        assertEquals(2, AppHelper.roundAmount(2.49));
    }

    @Test
    public void formatsAndWords() {
        // Grouping separators differ by locale, so spaces, no-break spaces and narrow no-break
        // spaces are stripped before comparing.
        assertEquals("1234", AppHelper.formatCurrency(1234).replaceAll("[\\s\u00a0\u202f]", ""));
        assertEquals("5", AppHelper.formatCurrency(5).trim());
        assertEquals("1000000", AppHelper.formatCurrency(1000000).replaceAll("[\\s\u00a0\u202f]", ""));
        assertTrue(AppHelper.containsWord("bad SQL query", "SQL"));
        assertTrue(AppHelper.containsWord("SQL", "SQL"));
        // A match must be a whole word with the same case, so neither MySQL nor Sql matches SQL.
        assertFalse(AppHelper.containsWord("MySQL error", "SQL"));
        assertFalse(AppHelper.containsWord("Sql error", "SQL"));
    }

    @Test
    public void datesReadAndShiftInTheDefaultZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            // In UTC the parsed value equals the instant's epoch milliseconds. Null and unreadable
            // text give null rather than an exception.
            assertEquals(Instant.parse("2024-03-01T10:20:30.456Z").toEpochMilli(), (long) AppHelper.parseToEpoch("2024-03-01T10:20:30.456Z"));
            assertNull(AppHelper.parseToEpoch(null));
            assertNull(AppHelper.parseToEpoch("yesterday"));
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
            // before drops the milliseconds, so a timestamp cut to whole seconds still passes. In
            // GMT+02:00 the value must lie 7200000 ms, two hours, behind the current time.
            long before = System.currentTimeMillis() / 1000 * 1000;
            long gmt = AppHelper.getGmtTimestamp();
            long after = System.currentTimeMillis();
            assertTrue(gmt >= before - 7200000L && gmt <= after - 7200000L);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theDeviceAndThePackages() {
        RuntimeEnvironment.setQualifiers("420dpi");
        // At 420 dpi the density is 420/160 = 2.625, so 10 dp is 26.25 px and comes back as 26.
        assertEquals(26, AppHelper.dpToPx(10));
        assertEquals(1, AppHelper.getVersionCode(context()));
        assertTrue(AppHelper.isPackageInstalled(context(), context().getPackageName()));
        assertFalse(AppHelper.isPackageInstalled(context(), "com.bravalin.flyhigh"));
        // Installing the package through the shadow package manager makes the same lookup return
        // true.
        PackageInfo sister = new PackageInfo();
        sister.packageName = "com.bravalin.flyhigh";
        shadowOf(context().getPackageManager()).installPackage(sister);
        assertTrue(AppHelper.isPackageInstalled(context(), "com.bravalin.flyhigh"));
    }
}
