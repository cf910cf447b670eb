/*
 * Each test signs in, opens the game and goes through the menu popup with choose, which requires
 * the popup to open on the menu tap and close when an entry is picked. The first test matches
 * entries to the activities they start. The second checks that logging out clears the stored key
 * and balances. The third goes through the three sister-app entries twice: first while the package
 * is not installed, when it offers Install and then the store, and again after the test registers
 * a launcher activity for that package, when it offers Play.
 */
package com.bravalin.spin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.PopupWindow;

import app.util.AppUtil;

import com.bravalin.spin.gogalogin.ContactUs;
import com.bravalin.spin.gogalogin.Exchange;
import com.bravalin.spin.gogalogin.LoginActivity;
import com.bravalin.spin.gogalogin.Profile;
import com.bravalin.spin.gogalogin.Security;
import com.bravalin.spin.gogalogin.Share;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The game's menu popup: each entry's screen, log out, and the sister apps' install-or-play dialogs. */
public class MenuTest extends SpinGameBaseTest {
    /**
     * Shared across calls: each choose replaces it with the popup the latest menu tap opened.
     */
    private static PopupWindow popup;

    /** Opens the menu and taps the entry. */
    private static void choose(SpinGame game, int entry) {
        game.menuButton.performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(entry).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void eachScreenEntryOpensItsScreen() throws Exception {
        signedIn();
        SpinGame game = open().get();
        // Parallel to screens: entry i must start screens[i]. Both the contact entry and the FAQ
        // entry lead to ContactUs.
        int[] entries = {R.id.profile_menu, R.id.share_menu, R.id.exchange_menu, R.id.score_board_menu,
                R.id.security_menu, R.id.help_menu, R.id.contactUs_menu, R.id.faq_link_menu};
        Class<?>[] screens = {Profile.class, Share.class, Exchange.class, LeaderBoard.class,
                Security.class, Help.class, ContactUs.class, ContactUs.class};
        for (int i = 0; i < entries.length; i++) {
            choose(game, entries[i]);
            Intent next = shadowOf(game).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Building the started activity from its intent checks that the screen sets up without
            // throwing.
            Robolectric.buildActivity((Class<? extends Activity>) screens[i], next).setup();
        }
    }

    @Test
    public void logOutClearsTheSessionAndOpensLogin() throws Exception {
        signedIn();
        SpinGame game = open().get();
        choose(game, R.id.login_menu);
        assertEquals(LoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
        // Logging out stores the literal string "null" as the key rather than removing it, and the
        // stored token count reads zero.
        assertEquals("null", AppUtil.getSharedPref(game, "sharedPrefLogin", "editorAuthKey"));
        assertEquals(0, AppUtil.getTokens(game), 0);
    }

    @Test
    public void sisterAppsOfferTheInstallThenThePlay() throws Exception {
        signedIn();
        SpinGame game = open().get();
        int[] entries = {R.id.flyHigh_menu, R.id.moneyMaker_menu, R.id.treasureHunter_menu};
        String[] apps = {"FlyHigh", "MoneyMaker", "Treasure Hunt"};
        ShadowPackageManager packages = shadowOf(game.getPackageManager());
        for (int i = 0; i < entries.length; i++) {
            // The package name comes from the app's title without spaces, in lower case: "Treasure
            // Hunt" gives "com.bravalin.treasurehunt".
            String name = "com.bravalin." + apps[i].replace(" ", "").toLowerCase();
            choose(game, entries[i]);
            Dialog install = ShadowDialog.getLatestDialog();
            assertEquals("Install the " + apps[i], text(install, R.id.sub_title));
            // "No" has to close the install dialog without starting anything.
            install.findViewById(R.id.no_button).performClick();
            assertFalse(install.isShowing());
            assertNull(shadowOf(game).getNextStartedActivity());
            choose(game, entries[i]);
            // A second pick while the app is still absent, answered "yes", must open that
            // package's store page in a new task and close the dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
            Intent market = shadowOf(game).getNextStartedActivity();
            assertEquals("market://details?id=" + name, market.getDataString());
            assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // Registering an activity with a MAIN/LAUNCHER filter under the package makes the app
            // count as installed, so the third pick offers Play.
            ComponentName main = new ComponentName(name, name + ".Main");
            packages.addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(main, launcher);
            choose(game, entries[i]);
            Dialog play = ShadowDialog.getLatestDialog();
            assertEquals("Play the " + apps[i], text(play, R.id.sub_title));
            play.findViewById(R.id.yes_button).performClick();
            // Play must start exactly the launcher component registered above.
            assertEquals(main, shadowOf(game).getNextStartedActivity().getComponent());
            assertFalse(play.isShowing());
        }
    }
}
