/*
 * SplashScreen is built in different states of the stored key and the network, and each test
 * checks which activity it starts next. It opens login at once without a key and, after the
 * background refresh, the game with a valid key. An unknown key is cleared before login opens, and
 * with no network the permissions screen opens instead.
 */
package com.bravalin.spin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.util.AppUtil;

import com.bravalin.spin.gogalogin.LoginActivity;
import com.bravalin.spin.gogalogin.PermissionApproval;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: SplashScreen opens login without a session, the game with one, and permissions offline. */
public class SplashScreenTest extends AppTest {
    @Test
    public void withoutAKeyOpensLogin() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Without a key, login is started during setup, so no waiting is needed.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Building login from the started intent checks that it sets up.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
    }

    @Test
    public void withAKeyRefreshesTheUserAndOpensTheGame() throws Exception {
        signedIn();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // With a key, the user is refreshed in the background first, so the test has to wait for
        // the next activity.
        Intent next = awaitStarted(splash);
        assertEquals(SpinGame.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(SpinGame.class, next).setup();
    }

    @Test
    public void anUnknownKeyLogsOutAndOfflineGoesToPermissions() {
        AppUtil.saveValue(context(), "sharedPrefLogin", "editorAuthKey", "stale-key");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(LoginActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        // The rejected key is replaced by the literal string "null".
        assertEquals("null", AppUtil.getSharedPref(context(), "sharedPrefLogin", "editorAuthKey"));

        AppUtil.saveValue(context(), "sharedPrefLogin", "editorAuthKey", "stale-key");
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, the same stale key leads to the permissions screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent next = shadowOf(Robolectric.buildActivity(SplashScreen.class).setup().get()).getNextStartedActivity();
        assertEquals(PermissionApproval.class.getName(), next.getComponent().getClassName());
        // The default here is true, so false means the intent carries the extra set to false.
        assertFalse(next.getBooleanExtra("isFirstTime", true));
    }
}
