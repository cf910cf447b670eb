package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import account.UserData;

import com.bravalin.spin.AppTest;

import org.junit.Test;

/** AppUtil's preferences: the defaults callers rely on and the stored user. */
public class AppUtilTest extends AppTest {
    @Test
    public void missingValuesReadAsTheirDefaults() {
        assertEquals("null", AppUtil.getSharedPref(context(), "sharedPrefLogin", "editorAuthKey"));
        assertNull(AppUtil.readPref(context(), "sharedPrefLogin", "editorAuthKey"));
        assertFalse(AppUtil.getSharedBoolean(context(), "settingPreferences", "soundOn"));
        AppUtil.saveValue(context(), "sharedPrefLogin", "editorAuthKey", "k1");
        assertEquals("k1", AppUtil.getSharedPref(context(), "sharedPrefLogin", "editorAuthKey"));
        assertEquals("k1", AppUtil.readPref(context(), "sharedPrefLogin", "editorAuthKey"));
        context().getSharedPreferences("settingPreferences", 0).edit().putBoolean("soundOn", true).apply();
        assertTrue(AppUtil.getSharedBoolean(context(), "settingPreferences", "soundOn"));
    }

    @Test
    public void theUserRoundTripsWithEmptyTextForMissingFields() {
        UserData empty = AppUtil.loadUserData(context());
        assertEquals("", empty.userId);
        assertEquals("", empty.gender);
        UserData user = new UserData();
        user.userId = "7";
        user.fullName = "Rana";
        user.email = "rana@mail.test";
        user.shareCode = "ABC123";
        user.provider = null;
        AppUtil.saveUserData(context(), user);
        assertEquals("Rana", AppUtil.getSharedPref(context(), "sharedPrefLogin", "fullName"));
        UserData back = AppUtil.loadUserData(context());
        assertEquals("7", back.userId);
        assertEquals("Rana", back.fullName);
        assertEquals("rana@mail.test", back.email);
        assertEquals("ABC123", back.shareCode);
        assertEquals("", back.provider);
        assertEquals("", back.avatarUrl);
        AppUtil.clearSession(context());
        assertEquals("", AppUtil.loadUserData(context()).fullName);
    }
}
