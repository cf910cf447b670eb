/*
 * Each test signs in a fresh account and opens the game. The tests play spins with tap and check
 * the screen against the balances the server reports. They cover a normal spin, how the currency
 * cards change the bet bar, refusals made before any call, refusals sent by the server, logging
 * out on an expired key, and the wheel's size and touch angle.
 */
package com.bravalin.spin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;

import app.login.api.ApiClient;
import app.login.api.AppHelper;
import app.util.AppUtil;

import com.bravalin.spin.gogalogin.LoginActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The spin: currency cards, bet bar, the server's result on the wheel and in the dialog, refusals. */
public class SpinGameTest extends SpinGameBaseTest {
    @Test
    public void aSpinShowsTheServersResultAndRefreshesTheBalances() throws Exception {
        String key = signedIn();
        SpinGame game = open().get();
        // A new account starts with 1000 tokens.
        assertEquals(AppHelper.formatCurrency(1000), game.tokenTotal.getText().toString());
        // The default token bet is 10, and yellow pays twice the bet, so it reads "WIN 20".
        assertEquals("WIN 20", game.yellowButton.getText().toString());
        Dialog result = tap(game.yellowButton);
        // The wheel must come to rest on the index of the result the server sent.
        assertEquals(game.wheelAngle, game.resultIndex);
        assertEquals("TOKEN", game.currencyName);
        double balance = balance(key, 0);
        // The server balance is 1000 minus the 10 staked plus the win, which is either 20 or 0.
        assertEquals(1000 - 10 + game.wonValue, balance, 0);
        if (game.wonValue > 0) {
            assertEquals(20, game.wonValue, 0);
            assertEquals("Congratulations!", text(result, R.id.title));
            assertEquals("You won 20 TOKEN", text(result, R.id.tv_description));
        } else {
            assertEquals("Better luck next time!", text(result, R.id.title));
        }
        // The token total is refreshed asynchronously, so the test waits for it before comparing
        // it with the stored value.
        await(() -> game.tokenTotal.getText().toString().equals(AppHelper.formatCurrency((long) balance)));
        assertEquals(balance, AppUtil.getTokens(game), 0);
        assertTrue(game.yellowButton.isEnabled() && game.greenButton.isEnabled() && game.blackButton.isEnabled());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // After 6 seconds, a winning dialog has closed by itself, while a losing one stays until
        // OK is tapped.
        assertEquals(game.wonValue == 0, result.isShowing());
        result.findViewById(R.id.ok_button).performClick();
        assertFalse(result.isShowing());
    }

    @Test
    public void theCurrencyCardsSetTheBetRangeAndTheStakedCurrency() throws Exception {
        String key = signedIn();
        SpinGame game = open().get();
        // The coin card selects type 2 with a bar maximum of 29. Its default bet is 3, and green
        // pays five times, so 15.
        game.coinLabel.performClick();
        assertEquals(2, game.selectedType);
        assertEquals(29, game.betSeekBar.getMax());
        assertEquals("3", game.coinLabel.getText().toString());
        assertEquals("WIN 15", game.greenButton.getText().toString());
        // The bet is the progress plus one: at 29 it is 30, and black shows "WIN 60".
        game.betSeekBar.setProgress(29);
        assertEquals("30", game.coinLabel.getText().toString());
        assertEquals("WIN 60", game.blackButton.getText().toString());
        // Going back to tokens gives a maximum of 99 and shows the token default of 10 again.
        game.tokenLabel.performClick();
        assertEquals(99, game.betSeekBar.getMax());
        assertEquals("10", game.tokenLabel.getText().toString());
        game.gemLabel.performClick();
        assertEquals(3, game.selectedType);
        assertEquals(9, game.betSeekBar.getMax());
        assertEquals("1", game.gemLabel.getText().toString());
        assertEquals("WIN 5", game.greenButton.getText().toString());
        // At progress 1 the gem bet is 2, so the gem balance becomes 10 − 2 + the win, and tokens
        // stay at 1000.
        game.betSeekBar.setProgress(1);
        tap(game.greenButton);
        assertEquals("GEM", game.currencyName);
        assertEquals(10 - 2 + game.wonValue, balance(key, 2), 0);
        assertEquals(1000, balance(key, 0), 0);
    }

    @Test
    public void aBetBeyondTheBalanceIsRefusedWithoutACall() throws Exception {
        String key = signedIn();
        // After both exchanges, the account holds no tokens and 20 coins.
        ApiClient.exchangeCurrencyExchange(context(), key, "TOKEN", 1000, "COIN");
        ApiClient.exchangeCurrencyExchange(context(), key, "COIN", 180, "GEM");
        SpinGame game = open().get();
        assertFalse(game.tokenLabel.isEnabled());
        // The stake is checked against the local balance, so both refusals come without a spin
        // call.
        Dialog refused = tap(game.yellowButton);
        assertEquals(game.getString(R.string.insufficient_tokens), text(refused, R.id.tv_description));
        game.coinLabel.performClick();
        game.betSeekBar.setProgress(29);
        refused = tap(game.blackButton);
        assertEquals(game.getString(R.string.insufficient_coins), text(refused, R.id.tv_description));
        assertTrue(game.wheel.isEnabled());
        assertNull(game.spinTask);
        assertEquals(20, balance(key, 1), 0);
        // Both refused taps still count as spins in the stored ad count.
        assertEquals(2, context().getSharedPreferences("AdPreferences", 0).getInt("sessionCount", 0));
    }

    @Test
    public void theServersRefusalIsShownAndAnExpiredSessionLogsOut() throws Exception {
        String key = signedIn();
        SpinGame game = open().get();
        // The exchange runs after the game loaded, so the game still shows 1000 tokens while the
        // server holds 0 and refuses the spin.
        ApiClient.exchangeCurrencyExchange(context(), key, "TOKEN", 1000, "COIN");
        Dialog refused = tap(game.yellowButton);
        assertEquals("Invalid input, please check the input provided.", text(refused, R.id.tv_description));
        assertNull(game.spinAnimation);
        // After a refusal there is no animation, and the buttons and the wheel are enabled again.
        assertTrue(game.yellowButton.isEnabled() && game.wheel.isEnabled());
        assertEquals(0, balance(key, 0), 0);
        game.coinLabel.performClick();
        // With the key "expired", the spin must log out: login opens, the key is stored as "null"
        // and the button is enabled again.
        AppUtil.saveValue(game, "sharedPrefLogin", "editorAuthKey", "expired");
        game.yellowButton.performClick();
        assertEquals(LoginActivity.class.getName(), awaitStarted(game).getComponent().getClassName());
        assertEquals("null", AppUtil.getSharedPref(game, "sharedPrefLogin", "editorAuthKey"));
        assertTrue(game.yellowButton.isEnabled());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-normal-xxhdpi")
    public void theWheelFitsTheScreenFollowsADragAndBackLeaves() throws Exception {
        signedIn();
        SpinGame game = open().get();
        // On this 360dp-wide xxhdpi screen, the wheel container is sized to a square of 822
        // pixels.
        assertEquals(822, game.wheelContainer.getLayoutParams().height);
        assertEquals(822, game.wheelContainer.getLayoutParams().width);
        float middle = game.wheel.getWidth() / 2f;
        game.wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, middle, middle, 0));
        game.wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, middle + 50, middle, 0));
        // The angle is measured from the centre, starting upward and turning clockwise: a drag to
        // the right gives 90, and a drag downward gives 180.
        assertEquals(90, game.touchAngle, 0.01);
        game.wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, middle, middle + 50, 0));
        assertEquals(180, game.touchAngle, 0.01);
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }
}
