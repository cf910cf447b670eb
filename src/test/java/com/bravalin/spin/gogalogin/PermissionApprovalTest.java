/*
 * Exercises the permission screen. The grant button must request the three listed permissions.
 * Once they are granted, the screen fetches the user and moves on, to AfterSignUpActivity on a
 * first-time visit or to SpinGame otherwise. A partial grant must open the app's system settings
 * page, and an empty result only shows a warning toast. The next helper advances the main looper
 * in 500 ms steps until an activity with a component has started.
 */
package com.bravalin.spin.gogalogin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import app.util.AppUtil;

import com.bravalin.spin.AppTest;
import com.bravalin.spin.SpinGame;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** PermissionApproval: the permissions asked, then the user fetched and the next screen. */
public class PermissionApprovalTest extends AppTest {
    /**
     * The exact order the screen requests them, since assertArrayEquals also compares order.
     */
    private static final String[] ALL = {"android.permission.READ_PHONE_STATE",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static PermissionApproval open(boolean firstTime) {
        Intent intent = new Intent(context(), PermissionApproval.class).putExtra("isFirstTime", firstTime);
        return Robolectric.buildActivity(PermissionApproval.class, intent).setup().get();
    }

    private static String next(PermissionApproval screen) {
        // A one-element array lets the lambda hand back the intent it found, because a captured
        // local must be effectively final.
        Intent[] next = new Intent[1];
        await(() -> {
            // Each poll advances the main looper's clock by 500 ms, so delayed posts on the main
            // thread can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next[0] = shadowOf(screen).getNextStartedActivity();
            // Started intents without a component, such as a settings action, are consumed and
            // skipped until a screen intent appears.
            return next[0] != null && next[0].getComponent() != null;
        });
        return next[0].getComponent().getClassName();
    }

    @Test
    public void grantingFetchesTheUserAndOpensAfterSignUp() throws Exception {
        String email = newEmail();
        AppUtil.saveValue(context(), "sharedPrefLogin", "editorAuthKey", verifiedAccount(email, "secret1"));
        PermissionApproval screen = open(true);
        screen.findViewById(R.id.grantButton).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(ALL, asked.requestedPermissions);
        shadowOf(screen.getApplication()).grantPermissions(ALL);
        // The callback is invoked by hand with the code of the recorded request. new int[3] holds
        // three zeros, and zero is PackageManager.PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(asked.requestCode, ALL, new int[3]);
        assertEquals(AfterSignUpActivity.class.getName(), next(screen));
        assertEquals(email, AppUtil.loadUserData(screen).email);
        // The expected full name is the part of the address before @; for example, ann@x gives
        // ann.
        assertEquals(email.split("@")[0], AppUtil.loadUserData(screen).fullName);
    }

    @Test
    public void grantedAlreadyGoesOnToTheGameWhateverTheServerSays() {
        // The permissions are granted before the screen opens, and the stored key is one the
        // server does not know. The game must still open, with no email stored.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
        AppUtil.saveValue(context(), "sharedPrefLogin", "editorAuthKey", "unknown");
        PermissionApproval screen = open(false);
        // A visit that is not the first hides the back button.
        assertEquals(View.GONE, screen.findViewById(R.id.back_button).getVisibility());
        screen.findViewById(R.id.grantButton).performClick();
        assertEquals(SpinGame.class.getName(), next(screen));
        assertEquals("", AppUtil.loadUserData(screen).email);
    }

    @Test
    public void aPartialGrantOpensTheSettingsAndNoAnswerOnlyWarns() {
        PermissionApproval screen = open(true);
        shadowOf(screen.getApplication()).grantPermissions(ALL[0]);
        // The results 0, -1 and -1 grant only the first permission, since -1 is PERMISSION_DENIED,
        // and this partial grant must lead to the settings page.
        screen.onRequestPermissionsResult(111, ALL, new int[]{0, -1, -1});
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.bravalin.spin", settings.getData().toString());
        // Empty arrays, which Android delivers when a request is cancelled, must only produce the
        // warning toast.
        screen.onRequestPermissionsResult(111, new String[0], new int[0]);
        assertEquals("Few Permissions are missing", ShadowToast.getTextOfLatestToast());
    }
}
