package com.bravalin.spin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bravalin.spin.gogalogin.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: SplashScreen opens the login screen without a session and the game with one. */
public class SplashScreenTest extends AppTest {
    @Test
    public void withoutAKeyOpensLogin() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, next).setup();
    }

    @Test
    public void withAKeyRefreshesTheUserAndOpensTheGame() throws Exception {
        signedIn();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = awaitStarted(splash);
        assertEquals(SpinGame.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(SpinGame.class, next).setup();
    }
}
