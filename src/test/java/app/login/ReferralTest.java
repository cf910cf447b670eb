/*
 * Tests AfterSignUpActivity against the server. A signed-in user whose data is saved enters a
 * referral code, and the test checks the confirmation dialog, both accounts' balances, the welcome
 * text and the start of SpinGame. signUpAndEnter makes a fresh account and saves its user data,
 * then opens the screen and submits the code. The install-referrer test instead delivers the code
 * by broadcast before the screen opens.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import account.UserData;

import app.login.api.ApiClient;
import app.util.AppUtil;

import com.bravalin.spin.AppTest;
import com.bravalin.spin.SpinGame;
import com.bravalin.spin.gogalogin.AfterSignUpActivity;
import com.bravalin.spin.gogalogin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** AfterSignUpActivity: the referral code, then the welcome screen and play. */
public class ReferralTest extends AppTest {
    private AfterSignUpActivity screen;

    /**
     * Fetches an account's user data from the server by key; it supplies the share code and full
     * name the assertions use.
     */
    private static UserData user(String key) {
        return (UserData) ApiClient.getUserData(context(), key).data;
    }

    private String signUpAndEnter(String code) throws Exception {
        String key = signedIn();
        // The user data is saved before the activity is built, so the screen opens with this
        // account's data.
        AppUtil.saveUserData(context(), user(key));
        screen = Robolectric.buildActivity(AfterSignUpActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_ref)).setText(code);
        screen.findViewById(R.id.btn_first).performClick();
        return key;
    }

    @Test
    public void aFriendsCodeIsConfirmedThenWelcomeLeadsToPlay() throws Exception {
        String friend = verifiedAccount(newEmail(), "secret1");
        double before = balance(friend, 0);
        // The spaces around the share code show that padding does not stop the code from being
        // accepted.
        String key = signUpAndEnter(" " + user(friend).shareCode + " ");
        Dialog dialog = awaitDialog();
        assertEquals("Code verified!", text(dialog, R.id.title));
        // The new account's balance is compared with the friend's earlier balance, not its own
        // start, so it must end above that figure.
        assertTrue(balance(friend, 0) > before);
        assertTrue(balance(key, 0) > before);
        dialog.findViewById(R.id.button_text).performClick();
        TextView welcome = screen.findViewById(R.id.welcomeText_id);
        assertEquals("Welcome " + user(key).fullName + " to Goga!", welcome.getText().toString());
        screen.findViewById(R.id.playButton_id).performClick();
        assertEquals(SpinGame.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownOrEmptyCodeIsRefusedAndNopeSkips() throws Exception {
        signUpAndEnter("");
        // An empty code puts an error on the field that points to NOPE, and shows no dialog.
        assertEquals("Click NOPE if you don't have code.", ((EditText) screen.findViewById(R.id.et_ref)).getError().toString());
        assertEquals("NOPE", ((TextView) screen.findViewById(R.id.btn_signup)).getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) screen.findViewById(R.id.et_ref)).setText("NOSUCHCODE");
        screen.findViewById(R.id.btn_first).performClick();
        assertEquals("Invalid input, please check the input provided.", text(awaitDialog(), R.id.tv_description));
        // The welcome view is not on screen until the code step is passed or skipped.
        assertNull(screen.findViewById(R.id.welcomeText_id));
        // NOPE skips the code and shows the welcome screen.
        screen.findViewById(R.id.btn_signup).performClick();
        assertTrue(screen.findViewById(R.id.welcomeText_id).isShown());
    }

    @Test
    public void theCodeOfTheInstallLinkIsCheckedOnOpening() throws Exception {
        String friend = verifiedAccount(newEmail(), "secret1");
        // The referrer extra carries the code as utm_refcode. Idling the main looper lets the
        // receiver run before the screen opens.
        context().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_refcode=" + user(friend).shareCode));
        ShadowLooper.idleMainLooper();
        signedIn();
        // No code is typed here: the screen checks the code stored from the broadcast when it is
        // set up.
        Robolectric.buildActivity(AfterSignUpActivity.class).setup();
        assertEquals("Code verified!", text(awaitDialog(), R.id.title));
    }
}
