package com.bravalin.spin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.login.api.ApiClient;
import app.util.AppUtil;

import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.AuthResponse;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.RewardsServer;

/** Shared set-up of the tests: the stand-in server, accounts on it, and waiting for background tasks. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @BeforeClass
    public static void startServer() {
        RewardsServer.start();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (background tasks post back to it). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity that the given one starts. */
    protected static Intent awaitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String newEmail() {
        return "p" + UUID.randomUUID().toString().substring(0, 8) + "@mail.test";
    }

    /** The token of the last link mailed to the address. */
    protected static String mailedToken(String email) {
        Matcher m = Pattern.compile("token=([^\\s&]+)").matcher(RewardsServer.lastMail(email));
        assertTrue(m.find());
        return m.group(1);
    }

    /** Registers and verifies an account through the app's own calls; answers its session key. */
    protected static String verifiedAccount(String email, String password) throws Exception {
        ApiClient.authenticate(context(), email + " " + password + " captcha", 3, false);
        AuthResponse auth = (AuthResponse) ApiClient.verifyAccount(context(), mailedToken(email), email).data;
        return auth.authKey;
    }

    /** Logs a verified account in with its password; answers the new session key. */
    protected static String keyFor(String email, String password) throws Exception {
        return ((AuthResponse) ApiClient.authenticate(context(), email + " " + password + " captcha", 3, false).data).authKey;
    }

    /** The server's balance of a currency: 0 TOKEN, 1 COIN, 2 GEM. */
    protected static double balance(String key, int currency) {
        return ApiClient.getUserPoints(context(), key).points.get(currency).z;
    }

    /** Waits for a dialog with a description, and answers it. */
    protected static Dialog awaitDialog() {
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_description) != null);
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Signs the app in as a new verified account, as LoginFragment stores it. */
    protected static String signedIn() throws Exception {
        String key = verifiedAccount(newEmail(), "secret1");
        AppUtil.saveValue(context(), "sharedPrefLogin", "editorAuthKey", key);
        return key;
    }
}
