/*
 * Drives LoginActivity under Robolectric against the server reached through AppTest. Each test
 * types an e-mail and password and clicks sign-in. It then checks which activity starts, which
 * dialog text appears, which mail RewardsServer recorded and which auth key the shared preferences
 * hold. submit builds a new activity on every call, so field and key act on the latest one.
 * verifiedAccount must run before submit when the account has to exist already.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import app.login.api.ApiClient;
import app.util.AppUtil;

import com.bravalin.spin.AppTest;
import com.bravalin.spin.gogalogin.AccountVerify;
import com.bravalin.spin.gogalogin.LoginActivity;
import com.bravalin.spin.gogalogin.PermissionApproval;
import com.bravalin.spin.gogalogin.R;

import model.AuthResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.RewardsServer;

/** Log-in and sign-up on LoginActivity: e-mail, password and the captcha check. */
public class LoginTest extends AppTest {
    private LoginActivity login;

    private EditText field(int id) {
        return login.findViewById(id);
    }

    /**
     * Builds and sets up a new LoginActivity on each call and replaces login, then fills both
     * fields and clicks sign-in.
     */
    private void submit(String email, String password) {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        field(R.id.emailInput).setText(email);
        field(R.id.passwordInput).setText(password);
        login.findViewById(R.id.signInButton).performClick();
    }

    private String key() {
        // Reads the stored auth key. The tests expect the text "null" from it when no sign-in has
        // stored a key.
        return AppUtil.getSharedPref(login, "sharedPrefLogin", "editorAuthKey");
    }

    @Test
    public void aNewEmailIsMailedATokenAndSentToVerify() {
        String email = newEmail();
        submit(email, "secret1");
        // A new, unverified account is sent to AccountVerify rather than signed in.
        assertEquals(AccountVerify.class.getName(), awaitStarted(login).getComponent().getClassName());
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_description);
        assertEquals("We have e-mailed you a link to verify your account.", text.getText().toString());
        // Only the link's prefix with the e-mail is checked, because the token after it differs on
        // each run.
        assertTrue(RewardsServer.lastMail(email).contains("https://rewards.example/verify?email=" + email + "&token="));
        assertEquals("null", key());
    }

    @Test
    public void aVerifiedAccountStoresItsKeyAndAsksForPermissions() throws Exception {
        String email = newEmail();
        verifiedAccount(email, "secret1");
        submit(email, "secret1");
        assertEquals(PermissionApproval.class.getName(), awaitStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        // Authenticating again with the stored key must return that same key, which shows the
        // saved key is one the server accepts.
        AuthResponse again = (AuthResponse) ApiClient.authenticate(login, key(), 2, false).data;
        assertEquals(key(), again.authKey);
    }

    @Test
    public void theFieldsAreCheckedBeforeAnyRequest() {
        String email = newEmail();
        // Removing the at sign makes the address invalid, so the error appears on the e-mail
        // field.
        submit(email.replace("@", ""), "secret1");
        assertEquals("Please enter valid email-id", field(R.id.emailInput).getError().toString());
        field(R.id.emailInput).setText(email);
        // A password made only of spaces is refused as empty.
        field(R.id.passwordInput).setText("  ");
        login.findViewById(R.id.signInButton).performClick();
        assertEquals("Password should not be empty", field(R.id.passwordInput).getError().toString());
        // No dialog and no mail show that neither check reached the server.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(RewardsServer.lastMail(email));
    }

    @Test
    public void aWrongPasswordIsShownAndLeavesNoSession() throws Exception {
        String email = newEmail();
        verifiedAccount(email, "secret1");
        submit(email, "secret2");
        assertEquals("Wrong e-mail or password", text(awaitDialog(), R.id.tv_description));
        // After the refusal no activity starts and no key is stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("null", key());
    }
}
