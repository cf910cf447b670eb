/*
 * The first test reaches the leaderboard the way a user does: it signs in, goes from the splash
 * screen to the game, spins twice and opens the board from the menu popup. It then checks each
 * rendered row against the server's list for the same key, in the same order. The second test
 * stores a key the server does not know and checks that the balances stay at zero and that no
 * dialog replaces the loading one.
 */
package com.bravalin.spin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.game.LeaderboardEntry;
import app.login.api.ApiClient;
import app.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.game.LeaderboardResponse;

/** The leaderboard of the day: a row per player, the own row highlighted, the balances and the date. */
public class LeaderBoardTest extends SpinGameBaseTest {
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int background(View row) {
        return ((ColorDrawable) row.findViewById(R.id.highlightLayout).getBackground()).getColor();
    }

    @Test
    public void listsTheDaysPlayersWithTheOwnRowHighlighted() throws Exception {
        String key = signedIn();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The game is built from the intent the splash screen started, so it gets whatever that
        // intent carries.
        SpinGame game = Robolectric.buildActivity(SpinGame.class, awaitStarted(splash)).setup().get();
        // Balances load in the background; tapping before they arrive would test an empty game.
        await(() -> AppUtil.getTokens(game) > 0);
        // The two spins put this account on the day's list, which the single own row checked below
        // depends on.
        tap(game.yellowButton);
        tap(game.greenButton);
        game.menuButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.score_board_menu).performClick();
        LeaderBoard board = Robolectric.buildActivity(LeaderBoard.class, shadowOf(game).getNextStartedActivity()).setup().get();
        // Both the adapter and the balances arrive asynchronously, so the test waits until the
        // token text has left its initial "0".
        await(() -> board.leaderboardAdapter != null && !board.tokenText.getText().toString().equals("0"));
        List<LeaderboardEntry> entries = ((LeaderboardResponse) ApiClient.usersOfTheDayList(board, key, "Spin").data).entries;
        // The rows are taken from the recycler view's first child and compared with the server's
        // entries one to one, in order.
        ViewGroup rows = (ViewGroup) board.recyclerView.getChildAt(0);
        assertEquals(entries.size(), rows.getChildCount());
        String email = AppUtil.loadUserData(board).email;
        int own = 0;
        for (int i = 0; i < entries.size(); i++) {
            View row = rows.getChildAt(i);
            LeaderboardEntry entry = entries.get(i);
            assertEquals(entry.email, text(row, R.id.nameText));
            assertEquals(String.valueOf(entry.totalScore), text(row, R.id.scoreText));
            // The first stat is shown truncated to an int, so 12.7 would appear as "12".
            assertEquals(String.valueOf((int) entry.statOne), text(row, R.id.statOneText));
            boolean mine = entry.email.equals(email);
            own += mine ? 1 : 0;
            // Only the row whose email matches the stored user gets the tulipBlur background and
            // daisyBush score text; every other row is transparent with white text.
            assertEquals(mine ? board.getColor(R.color.tulipBlur) : Color.TRANSPARENT, background(row));
            assertEquals(board.getColor(mine ? R.color.daisyBush : R.color.whiteColor),
                    ((TextView) row.findViewById(R.id.scoreText)).getCurrentTextColor());
        }
        assertEquals(1, own);
        // Each balance is shown as the server's value truncated to an int, in the order 0 TOKEN, 1
        // COIN, 2 GEM.
        assertEquals(String.valueOf((int) balance(key, 0)), board.tokenText.getText().toString());
        assertEquals(String.valueOf((int) balance(key, 1)), board.coinText.getText().toString());
        assertEquals(String.valueOf((int) balance(key, 2)), board.gemText.getText().toString());
        // The expected date uses the test JVM's default locale and time zone, the same ones the
        // screen formats with.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(new Date()), board.dateText.getText().toString());
        board.backButton.performClick();
        assertTrue(board.isFinishing());
    }

    @Test
    public void anUnknownKeyShowsZeroBalancesWithoutTheSessionDialog() throws Exception {
        AppUtil.saveValue(context(), "sharedPrefLogin", "editorAuthKey", "unknown");
        LeaderBoard board = Robolectric.buildActivity(LeaderBoard.class).setup().get();
        // The check waits for both the points task to end and the loading dialog to close, so the
        // balances below are final.
        await(() -> board.pointsTask.getStatus() == android.os.AsyncTask.Status.FINISHED && !board.loadingDialog.isShowing());
        assertEquals("0", board.tokenText.getText().toString());
        assertEquals("0", board.gemText.getText().toString());
        // If the unknown key had opened a session dialog, it would be the latest dialog instead of
        // the loading one.
        assertTrue(ShadowDialog.getLatestDialog() == board.loadingDialog);
    }
}
