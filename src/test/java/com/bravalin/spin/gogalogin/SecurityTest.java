/*
 * Covers the password change screen. open stores a key and the server's user for it, then builds
 * the screen. save fills the three fields, presses the save button with a down and up touch, and
 * runs the main looper. For an e-mail account, a wrong current password must bring the
 * invalid-input dialog, and the right one a toast, after which the new password logs in. Blank or
 * mismatched input must stop on the client with field errors. An account made through signIn is
 * stored with provider GOOGLE, and its password must stay unchanged.
 */
package com.bravalin.spin.gogalogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import account.UserData;

import app.login.api.ApiClient;
import app.util.AppUtil;

import com.bravalin.spin.AppTest;

import model.AuthResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Security: the password change of an e-mail account; locked for a Google account. */
public class SecurityTest extends AppTest {
    private Security screen;

    private void open(String key) {
        AppUtil.saveValue(context(), "sharedPrefLogin", "editorAuthKey", key);
        AppUtil.saveUserData(context(), (UserData) ApiClient.getUserData(context(), key).data);
        screen = Robolectric.buildActivity(Security.class).setup().get();
    }

    private EditText fill(int id, String text) {
        EditText field = screen.findViewById(id);
        field.setText(text);
        return field;
    }

    private void save(String current, String password, String confirm) {
        fill(R.id.currentPasswordInput, current);
        fill(R.id.newPasswordInput, password);
        fill(R.id.confirmPasswordInput, confirm);
        View button = screen.findViewById(R.id.saveButton);
        // The button gets a down then an up touch at 1,1 rather than performClick, so handling
        // tied to touches is exercised as well.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling the main looper lets work posted by the touch handling run before the caller
        // checks for errors.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anEmailAccountChangesItsPassword() throws Exception {
        String email = newEmail();
        open(verifiedAccount(email, "secret1"));
        save("secret3", "secret2", "secret2");
        // secret3 is not the current password, so the server refuses the change.
        assertEquals("Invalid input, please check the input provided.", text(awaitDialog(), R.id.tv_description));
        save("secret1", "secret2", "secret2");
        await(() -> "Password successfully Changed".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(keyFor(email, "secret2"));
    }

    @Test
    public void blankOrUnmatchedPasswordsAreRefused() throws Exception {
        open(signedIn());
        // Each call leaves one fault: a blank current password, a blank new one, then Secret2
        // against secret2, which must count as different.
        save("", "a", "a");
        assertEquals("Password can't be blank", ((EditText) screen.findViewById(R.id.currentPasswordInput)).getError().toString());
        save("secret1", "", "");
        assertEquals("Password can't be blank", ((EditText) screen.findViewById(R.id.newPasswordInput)).getError().toString());
        save("secret1", "secret2", "Secret2");
        assertEquals("Password do not match", ((EditText) screen.findViewById(R.id.confirmPasswordInput)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aGoogleAccountIsLocked() throws Exception {
        String email = newEmail();
        ApiClient.signIn(context(), email, "Google User", "g-" + email);
        ApiClient.recoverEmail(context(), "null", email);
        // The recovery mail gives this account a token that authenticate accepts in mode 1, and
        // the key inside the AuthResponse opens the screen.
        open(((AuthResponse) ApiClient.authenticate(context(), mailedToken(email), 1, false).data).authKey);
        assertEquals("GOOGLE", AppUtil.loadUserData(screen).provider);
        save("x", "secret2", "secret2");
        assertNull(ShadowDialog.getLatestDialog());
        // For this provider the new password field cannot take focus, and save brought no dialog.
        assertFalse(screen.findViewById(R.id.newPasswordInput).isFocusable());
        // secret2 was never applied, so logging in with it returns no data.
        assertNull(ApiClient.authenticate(context(), email + " secret2 captcha", 3, false).data);
    }
}
