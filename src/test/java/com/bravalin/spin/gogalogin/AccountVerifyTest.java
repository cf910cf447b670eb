/*
 * Drives the account verification screen in two ways and checks both reach the same result. In
 * one, the link in the latest mail for a freshly signed-up address is resolved and launched. In
 * the other, the address and the mailed token are typed into the form. Success means the screen
 * starts PermissionApproval marked as first time, and the key it stored fetches user data with no
 * API error. The refusal test first walks the field checks that stop a request, then sends a token
 * with one extra character. That attempt must end in the invalid-input dialog, with no next
 * activity and no stored key.
 */
package com.bravalin.spin.gogalogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import app.login.api.ApiClient;
import app.util.AppUtil;

import com.bravalin.spin.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.RewardsServer;

/** AccountVerify: the mailed link or the typed token verifies a new account. */
public class AccountVerifyTest extends AppTest {
    /**
     * Signs up by packing email, password and a captcha word into one space-separated string for
     * authenticate, with mode 3 and false passed as they stand. The result is ignored, because
     * later steps read this address's mail from RewardsServer.
     */
    private static String signUp() throws Exception {
        String email = newEmail();
        ApiClient.authenticate(context(), email + " secret1 captcha", 3, false);
        return email;
    }

    /**
     * Shared success check. The key the screen saved under sharedPrefLogin/editorAuthKey must
     * return user data whose apiError is null, so the key works against the server.
     */
    private static void assertVerified(AccountVerify screen) {
        Intent next = awaitStarted(screen);
        assertEquals(PermissionApproval.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFirstTime", false));
        String key = AppUtil.getSharedPref(screen, "sharedPrefLogin", "editorAuthKey");
        assertNull(ApiClient.getUserData(screen, key).apiError);
    }

    /**
     * Fills both fields and clicks submit without waiting. Callers either check field errors at
     * once or wait for the outcome themselves.
     */
    private static void type(AccountVerify screen, String email, String token) {
        ((EditText) screen.findViewById(R.id.emailId)).setText(email);
        ((EditText) screen.findViewById(R.id.token)).setText(token);
        screen.findViewById(R.id.submitButton).performClick();
    }

    @Test
    public void theMailedLinkOpensTheScreenAndVerifies() throws Exception {
        String mail = RewardsServer.lastMail(signUp());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(mail.substring(mail.indexOf("https://"))));
        // BROWSABLE mirrors a tap in a mail or browser app, so resolveActivity only matches a
        // filter that accepts this category.
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(AccountVerify.class.getName(), context().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertVerified(Robolectric.buildActivity(AccountVerify.class, link).setup().get());
    }

    @Test
    public void theTypedTokenAndEmailVerify() throws Exception {
        String email = signUp();
        AccountVerify screen = Robolectric.buildActivity(AccountVerify.class).setup().get();
        // The spaces around both values check that the screen trims its input before sending it.
        type(screen, " " + email + " ", mailedToken(email) + " ");
        assertVerified(screen);
    }

    @Test
    public void aWrongTokenOrAnEmptyFieldIsRefused() throws Exception {
        String email = signUp();
        AccountVerify screen = Robolectric.buildActivity(AccountVerify.class).setup().get();
        type(screen, email, "");
        assertEquals("Token should not be empty", ((EditText) screen.findViewById(R.id.token)).getError().toString());
        type(screen, "", "x");
        assertEquals("Please enter valid email-id", ((EditText) screen.findViewById(R.id.emailId)).getError().toString());
        // No dialog has appeared yet, so both refusals above stayed on the client.
        assertNull(ShadowDialog.getLatestDialog());
        // A token with one extra character passes the client checks, reaches the server and comes
        // back refused.
        type(screen, email, mailedToken(email) + "x");
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_description) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Invalid input, please check the input provided.", ((TextView) dialog.findViewById(R.id.tv_description)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The key still reads as the string "null", the value SessionTest also expects once a
        // session is cleared, so the failed attempt stored nothing.
        assertEquals("null", AppUtil.getSharedPref(screen, "sharedPrefLogin", "editorAuthKey"));
    }
}
