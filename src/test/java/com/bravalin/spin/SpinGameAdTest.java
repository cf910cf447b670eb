/*
 * Spins are counted in the "AdPreferences" file. The spin that reaches rollTarget shows the ad,
 * resets the count and picks a new target. The second test starts from a stored count of 9 and
 * simulates a watched video, whose reward is paid when the game resumes.
 */
package com.bravalin.spin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;

import app.ui.VideoCompletionListener;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The rewarded ad every few spins: Chartboost never starts, so StartApp's failure grants the reward. */
public class SpinGameAdTest extends SpinGameBaseTest {
    /**
     * The count is kept in this file, so it survives from one launch of the game to the next.
     */
    private static SharedPreferences ads() {
        return context().getSharedPreferences("AdPreferences", 0);
    }

    /**
     * Every spin ends in a result dialog whose title depends only on whether something was won.
     */
    private static void assertReward(SpinGame game, Dialog dialog) {
        assertEquals(game.wonValue > 0 ? "Congratulations!" : "Better luck next time!", text(dialog, R.id.title));
    }

    @Test
    public void afterRollTargetSpinsTheAdFallbackGrantsTheReward() throws Exception {
        signedIn();
        SpinGame game = open().get();
        int target = game.rollTarget;
        // The target is drawn between 5 and 7 inclusive.
        assertTrue(target >= 5 && target <= 7);
        // Each spin before the target stores its own number: after spin 3 the stored count is 3.
        for (int spin = 1; spin < target; spin++) {
            assertReward(game, tap(game.yellowButton));
            assertEquals(spin, ads().getInt("sessionCount", -1));
        }
        // The spin that reaches the target resets the count to 0, both in the field and in the
        // file, and draws a new target in the same range.
        assertReward(game, tap(game.blackButton));
        assertEquals(0, game.sessionCount);
        assertEquals(0, ads().getInt("sessionCount", -1));
        assertTrue(game.rollTarget >= 5 && game.rollTarget <= 7);
    }

    @Test
    public void theCountCarriesOverLaunchesAndAWatchedVideoPaysOnReturn() throws Exception {
        String key = signedIn();
        // 9 is above any target, so the first spin of this launch triggers the ad.
        ads().edit().putInt("sessionCount", 9).commit();
        ActivityController<SpinGame> controller = open();
        SpinGame game = controller.get();
        assertEquals(9, game.sessionCount);
        assertReward(game, tap(game.yellowButton));
        assertEquals(0, ads().getInt("sessionCount", -1));
        double balance = balance(key, 0);
        Dialog before = ShadowDialog.getLatestDialog();
        // A completed video leaves a pending save; pausing and resuming pays it, shows a dialog
        // with an OK button and raises the server's token balance by 10.
        new VideoCompletionListener(game).onVideoCompleted();
        controller.pause().resume();
        assertFalse(game.pendingSave);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ok_button));
        assertTrue(ShadowDialog.getLatestDialog() != before);
        await(() -> balance(key, 0) == balance + 10);
    }
}
