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

import rates.ExchangeData;
import rates.ExchangeRate;

import store.StoreExchange;

/** AppHelper's rules: formats, dates, the device, and the exchange arithmetic at the server's rates. */
public class AppHelperTest extends AppTest {
    @Test
    public void exchangePreviewMatchesTheServersExchange() throws Exception {
        String key = signedIn();
        int gem = 0, coin = 0, token = 0;
        for (ExchangeRate rate : ((ExchangeData) ApiClient.listResourceEcommerce(context(), key).data).rates) {
            int perOne = (int) (1.0 / rate.rate);
            if (rate.currency.equals("GEM")) gem = perOne;
            else if (rate.currency.equals("COIN")) coin = perOne;
            else token = perOne;
        }
        assertEquals(25, AppHelper.convertToUnits(gem, coin, token, "Token", 255, "Coin"));
        assertEquals(250, AppHelper.convertToCurrency(gem, coin, token, "Token", 255, "Coin"));
        StoreExchange done = (StoreExchange) ApiClient.exchangeCurrencyExchange(context(), key, "TOKEN", 255, "COIN").data;
        assertEquals("Exchanged 250 TOKEN for 25 COIN", done.message);

        assertEquals(300, AppHelper.convertToUnits(gem, coin, token, "gem", 3, "TOKEN"));
        assertEquals(3, AppHelper.convertToCurrency(gem, coin, token, "gem", 3, "TOKEN"));
        assertEquals(0, AppHelper.convertToUnits(gem, coin, token, "Coin", 5, "Gem"));
        assertEquals(0, AppHelper.convertToUnits(0, coin, token, "Gem", 5, "Token"));
        assertEquals(0, AppHelper.convertToCurrency(gem, 0, token, "Token", 500, "Coin"));
        assertEquals(0, AppHelper.convertToUnits(gem, coin, token, "Star", 5, "Token"));
        assertEquals(3, AppHelper.roundAmount(2.5));
        assertEquals(2, AppHelper.roundAmount(2.49));
    }

    @Test
    public void formatsAndWords() {
        assertEquals("1234", AppHelper.formatCurrency(1234).replaceAll("[\\s\u00a0\u202f]", ""));
        assertEquals("5", AppHelper.formatCurrency(5).trim());
        assertEquals("1000000", AppHelper.formatCurrency(1000000).replaceAll("[\\s\u00a0\u202f]", ""));
        assertTrue(AppHelper.containsWord("bad SQL query", "SQL"));
        assertTrue(AppHelper.containsWord("SQL", "SQL"));
        assertFalse(AppHelper.containsWord("MySQL error", "SQL"));
        assertFalse(AppHelper.containsWord("Sql error", "SQL"));
    }

    @Test
    public void datesReadAndShiftInTheDefaultZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            assertEquals(Instant.parse("2024-03-01T10:20:30.456Z").toEpochMilli(), (long) AppHelper.parseToEpoch("2024-03-01T10:20:30.456Z"));
            assertNull(AppHelper.parseToEpoch(null));
            assertNull(AppHelper.parseToEpoch("yesterday"));
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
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
        assertEquals(26, AppHelper.dpToPx(10));
        assertEquals(1, AppHelper.getVersionCode(context()));
        assertTrue(AppHelper.isPackageInstalled(context(), context().getPackageName()));
        assertFalse(AppHelper.isPackageInstalled(context(), "com.bravalin.flyhigh"));
        PackageInfo sister = new PackageInfo();
        sister.packageName = "com.bravalin.flyhigh";
        shadowOf(context().getPackageManager()).installPackage(sister);
        assertTrue(AppHelper.isPackageInstalled(context(), "com.bravalin.flyhigh"));
    }
}
