/*
 * Opens the forgot-password form from LoginActivity and submits an e-mail. It then checks field
 * errors, the dialog text and the recovery mail the server records. A verified account is mailed a
 * recover link, and the dialog's button returns to LoginActivity. Blank and malformed addresses
 * fail on the field without a dialog. An address with no account gets the no-response dialog and
 * no mail.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.bravalin.spin.AppTest;
import com.bravalin.spin.gogalogin.LoginActivity;
import com.bravalin.spin.gogalogin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.RewardsServer;

/** Forgot password: ForgotPasswordFragment, opened from the login screen, asks for a recovery mail. */
public class RecoverEmailTest extends AppTest {
    private LoginActivity login;

    /**
     * tv_link opens the form, so it is clicked before the e-mail field is looked up and filled.
     */
    private void ask(String email) {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_link).performClick();
        ((EditText) login.findViewById(R.id.et_email)).setText(email);
        login.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * Waits for a dialog before reading its description, so it suits replies that come after a
     * server call.
     */
    private static String description() {
        return ((TextView) awaitDialog().findViewById(R.id.tv_description)).getText().toString();
    }

    @Test
    public void aKnownAccountIsMailedARecoveryLink() throws Exception {
        String email = newEmail();
        verifiedAccount(email, "secret1");
        ask(email);
        assertEquals("We have e-mailed you the instructions to restore account password.", description());
        assertTrue(RewardsServer.lastMail(email).contains("https://rewards.example/recover?email=" + email + "&token="));
        // The dialog's button leads back to LoginActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_text).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBlankInvalidOrUnknownEmailIsRefused() {
        ask("  ");
        EditText field = login.findViewById(R.id.et_email);
        assertEquals("E-mail can't be Blank", field.getError().toString());
        // An address with no domain suffix is refused on the field, before any dialog.
        field.setText("nobody@mail");
        login.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter valid email-id", field.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        String email = newEmail();
        field.setText(email);
        login.findViewById(R.id.btn_submit).performClick();
        // An address with no account gets the no-response text, not a distinct error.
        assertEquals("No response from server. Please try again later", description());
        assertNull(RewardsServer.lastMail(email));
    }
}
