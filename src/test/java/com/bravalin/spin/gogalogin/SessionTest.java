/*
 * Checks that a key expired by a later log-in leads to a "Session expired" dialog on each screen
 * that loads balances. Those screens are Exchange after refreshUserPoints, LeaderBoard when it
 * starts, and SpinGame opened with the intent that SplashScreen started. sessionDialog counts
 * every shown dialog with that title, so its n-th call waits for the n-th screen's dialog. The
 * last dialog can't be cancelled, and its button must close it, open LoginActivity and leave the
 * stored key as "null".
 */
package com.bravalin.spin.gogalogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import app.util.AppUtil;

import com.bravalin.spin.AppTest;
import com.bravalin.spin.LeaderBoard;
import com.bravalin.spin.SpinGame;
import com.bravalin.spin.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The session expiry dialog: a key that a later log-in expired, on the screens that load the balances. */
public class SessionTest extends AppTest {
    /** Waits until the count-th "Session expired" dialog has shown, and answers it. */
    private static Dialog sessionDialog(int count) {
        // A one-element array carries the last matching dialog out of the lambda.
        Dialog[] last = new Dialog[1];
        await(() -> {
            int shown = 0;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Dialogs without a title view are skipped, so the title text is only read where
                // that view exists.
                if (dialog.findViewById(R.id.title) != null && "Session expired".equals(text(dialog, R.id.title))) {
                    last[0] = dialog;
                    shown++;
                }
            }
            // Requiring exactly count makes each call wait for one more dialog than the call
            // before it.
            return shown == count;
        });
        return last[0];
    }

    @Test
    public void anExpiredKeyShowsTheSessionDialogWhoseLoginClearsTheSession() throws Exception {
        String email = newEmail();
        AppUtil.saveValue(context(), "sharedPrefLogin", "editorAuthKey", verifiedAccount(email, "secret1"));
        Exchange exchange = Robolectric.buildActivity(Exchange.class).setup().get();
        await(() -> exchange.sourceRateC != 0);
        // The returned key is not kept; what matters is that the key stored earlier is now
        // expired.
        keyFor(email, "secret1"); // a log-in on another device
        exchange.refreshUserPoints(); // as after an exchange
        sessionDialog(1);
        Robolectric.buildActivity(LeaderBoard.class).setup();
        sessionDialog(2);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The intent SplashScreen started is reused to build SpinGame, so the game starts with
        // whatever extras the splash gave it.
        SpinGame game = Robolectric.buildActivity(SpinGame.class, awaitStarted(splash)).setup().get();
        Dialog dialog = sessionDialog(3);
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.button_text).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), awaitStarted(game).getComponent().getClassName());
        assertEquals("null", AppUtil.getSharedPref(context(), "sharedPrefLogin", "editorAuthKey"));
    }
}
