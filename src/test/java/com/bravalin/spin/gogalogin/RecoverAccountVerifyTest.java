/*
 * Tests password recovery. recoverable makes a verified account and asks the server for a recovery
 * mail, whose https link must resolve to this screen and prefill the address. A new password sent
 * from there must show Done!, and its button must lead to LoginActivity. Afterwards the new
 * password must log in and the old one must fail. The second test walks the client-side field
 * errors, then a token used with another address, then a mistyped token, and checks that both
 * accounts keep secret1.
 */
package com.bravalin.spin.gogalogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import app.login.api.ApiClient;

import com.bravalin.spin.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.RewardsServer;

/** RecoverAccountVerify: the recovery link and a new password reset the account. */
public class RecoverAccountVerifyTest extends AppTest {
    /**
     * The screen under test; it must be assigned before field or submit is called.
     */
    private RecoverAccountVerify screen;

    private static String recoverable() throws Exception {
        String email = newEmail();
        verifiedAccount(email, "secret1");
        // No login precedes this request, and its first argument is the literal "null". The token
        // it mails is read later through mailedToken.
        ApiClient.recoverEmail(context(), "null", email);
        return email;
    }

    private EditText field(int id) {
        return screen.findViewById(id);
    }

    private void submit(String password) {
        field(R.id.passwordInput).setText(password);
        screen.findViewById(R.id.signInButton).performClick();
    }

    @Test
    public void theRecoveryLinkAndANewPasswordResetTheAccount() throws Exception {
        String email = recoverable();
        String mail = RewardsServer.lastMail(email);
        // Unlike the sign-up link, this one has no BROWSABLE category, so any VIEW filter for the
        // URL can match.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(mail.substring(mail.indexOf("https://"))));
        assertEquals(RecoverAccountVerify.class.getName(), context().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        screen = Robolectric.buildActivity(RecoverAccountVerify.class, link).setup().get();
        assertEquals(email, field(R.id.emailInput).getText().toString());
        submit("secret2");
        // The result dialog is recognised by its description view, and its title then tells
        // success from refusal.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_description) != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals("Done!", title.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_text).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(keyFor(email, "secret2"));
        // The old password no longer authenticates, so data is null.
        assertNull(ApiClient.authenticate(context(), email + " secret1 captcha", 3, false).data);
    }

    @Test
    public void anEmptyFieldAnotherEmailOrAWrongTokenChangesNothing() throws Exception {
        String other = newEmail();
        verifiedAccount(other, "secret1");
        String email = recoverable();
        // Opened without a link, so every field starts empty.
        screen = Robolectric.buildActivity(RecoverAccountVerify.class).setup().get();
        // Errors appear one field at a time as each is filled: email first, then token, then
        // password.
        submit("secret2");
        assertEquals("Please enter valid email-id", field(R.id.emailInput).getError().toString());
        field(R.id.emailInput).setText(email);
        submit("secret2");
        assertEquals("Token is empty", field(R.id.tokenInput).getError().toString());
        // The token here is mistyped, but the empty password is reported on the client, and no
        // dialog shows that a request went out.
        field(R.id.tokenInput).setText(mailedToken(email) + "x");
        submit("");
        assertEquals("Password should not be empty", field(R.id.passwordInput).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
        field(R.id.tokenInput).setText(mailedToken(email));
        // A real token under a different verified address must be refused by the server.
        field(R.id.emailInput).setText(other);
        submit("secret2");
        assertEquals("Invalid input, please check the input provided.", text(awaitDialog(), R.id.tv_description));
        field(R.id.emailInput).setText(email);
        field(R.id.tokenInput).setText(mailedToken(email) + "x");
        // With a mistyped token the screen moves on to LoginActivity. The checks after it confirm
        // that neither account's password changed.
        submit("secret2");
        Intent next = awaitStarted(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(keyFor(email, "secret1"));
        assertNotNull(keyFor(other, "secret1"));
    }
}
