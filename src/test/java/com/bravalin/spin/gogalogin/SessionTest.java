package com.bravalin.spin.gogalogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.util.AppUtil;

import com.bravalin.spin.AppTest;
import com.bravalin.spin.SpinGame;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Log-out from the game's menu, AppUtil.logout and the session expiry dialog. */
public class SessionTest extends AppTest {
    private static SpinGame game() throws Exception {
        signedIn();
        return Robolectric.buildActivity(SpinGame.class).setup().get();
    }

    private static String key() {
        return AppUtil.getSharedPref(context(), "sharedPrefLogin", "editorAuthKey");
    }

    private static void assertLogin(Intent next) {
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("null", key());
    }

    @Test
    public void theMenusLogOutEntryClearsTheSessionAndOpensLogin() throws Exception {
        SpinGame game = game();
        game.findViewById(R.id.menu_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.login_menu).performClick();
        Intent next;
        do {
            next = shadowOf(game).getNextStartedActivity();
        } while (!LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertLogin(next);
        assertTrue(game.isFinishing());
    }

    @Test
    public void theSessionDialogAndLogoutClearTheSessionAndOpenLogin() throws Exception {
        SpinGame game = game();
        AppUtil.showSessionDialog(game);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Session expired", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.button_text).performClick();
        assertFalse(dialog.isShowing());
        assertLogin(awaitStarted(game));
        AppUtil.saveValue(context(), "sharedPrefLogin", "editorAuthKey", "k");
        AppUtil.logout(context());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertLogin(next);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
