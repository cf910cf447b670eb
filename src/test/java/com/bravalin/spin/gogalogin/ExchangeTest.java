/*
 * Drives the exchange screen against the test server. open waits until a source rate has loaded
 * and the progress dialog has closed. After that, a typed amount updates the preview, the exchange
 * button raises a confirmation, and its YES view starts the server call. Each test then checks the
 * answer's dialog, the locally stored balances and the server's balances. The preview spends only
 * a multiple of the rate of ten. An amount beyond the balance, an overlong amount or an empty one
 * must all end in the refusal dialog with balances unchanged, and a rejected key must lead back to
 * login.
 */
package com.bravalin.spin.gogalogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import app.util.AppUtil;

import com.bravalin.spin.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Exchange: rates, preview, confirmation, the server's exchange and the stored balances. */
public class ExchangeTest extends AppTest {
    private Exchange open() {
        Exchange exchange = Robolectric.buildActivity(Exchange.class).setup().get();
        // A nonzero sourceRateC shows the rates have arrived. Also waiting for the progress dialog
        // keeps later clicks from racing the load.
        await(() -> exchange.sourceRateC != 0 && !exchange.progressDialog.isShowing());
        return exchange;
    }

    /** Types the amount, taps exchange and YES, and waits for the answer's dialog. */
    private static Dialog exchange(Exchange exchange, String amount) {
        exchange.amountInput.setText(amount);
        exchange.exchangeButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // In this dialog layout, the view with id message is the YES action that the helper's
        // comment names.
        confirm.findViewById(R.id.message).performClick();
        // Waiting for a dialog other than the confirmation keeps the helper from returning the
        // confirmation itself before the answer arrives.
        await(() -> ShadowDialog.getLatestDialog() != confirm && !exchange.progressDialog.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void exchangesTokensForCoins() throws Exception {
        String key = signedIn();
        Exchange exchange = open();
        exchange.amountInput.setText("555");
        // Worked preview: 555 tokens at ten per coin gives 55 coins and spends only 550 tokens,
        // leaving 5 unspent.
        assertEquals("55", exchange.receiveText.getText().toString());
        assertEquals("Exchange  550", exchange.rateText.getText().toString());
        assertEquals("You're going to get 55 Coins in exchange for 550 Tokens .",
                exchange.summaryText.getText().toString().trim());
        exchange.exchangeButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation quotes the typed 555, while the server charges 550, as the balance of
        // 450 below shows (1000 − 550).
        assertTrue(text(confirm, R.id.ok_button).startsWith("You will get 55 Coin for 555 Token"));
        confirm.findViewById(R.id.message).performClick();
        assertFalse(confirm.isShowing());
        // The account starts with 100 coins, as the refusal test shows, so 55 more gives 155.
        await(() -> AppUtil.getCoins(exchange) == 155);
        assertEquals("Exchanged!", text(ShadowDialog.getLatestDialog(), R.id.title));
        assertEquals(450, AppUtil.getTokens(exchange), 0);
        // balance reads the server's figure for the key. These assertions pair index 0 with
        // tokens, 1 with coins and 2 with gems.
        assertEquals(450, balance(key, 0), 0);
        assertEquals(155, balance(key, 1), 0);
    }

    @Test
    public void coinsBuyGemsAndCancelSendsNothing() throws Exception {
        String key = signedIn();
        Exchange exchange = open();
        exchange.sourceSpinner.setSelection(1);
        // Position 1 switches the source to coins for gems. The test waits for selectedUnit to
        // read Gem before typing, because the switch may not take effect at once.
        await(() -> "Gem".equals(exchange.selectedUnit));
        exchange.amountInput.setText("57");
        // 57 coins at ten each buys 5 gems and spends 50.
        assertEquals("5", exchange.receiveText.getText().toString());
        assertEquals("Exchange  50", exchange.rateText.getText().toString());
        exchange.exchangeButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.cancel_button).performClick();
        assertFalse(confirm.isShowing());
        // Cancelling sent nothing, so the server still holds 100 coins.
        assertEquals(100, balance(key, 1), 0);
        exchange(exchange, "57");
        assertEquals(50, balance(key, 1), 0);
        // Coins fall 100 → 50 and gems rise by 5 to 15, so the account began with 10 gems.
        assertEquals(15, balance(key, 2), 0);
    }

    @Test
    public void refusesAnAmountBeyondTheBalanceOrEmpty() throws Exception {
        String key = signedIn();
        Exchange exchange = open();
        // 5000 tokens is more than the 1000 held, so the answer is the refusal dialog.
        Dialog refused = exchange(exchange, "5000");
        assertEquals("Invalid input, please check the input provided.", text(refused, R.id.tv_description));
        // button_text closes the refusal before the next attempt.
        refused.findViewById(R.id.button_text).performClick();
        // 12345678901 is beyond the int range, yet after the switch the preview must still divide
        // it by ten to 1234567890.
        exchange.amountInput.setText("12345678901");
        exchange.sourceSpinner.setSelection(1);
        await(() -> "Gem".equals(exchange.selectedUnit));
        assertEquals("1234567890", exchange.receiveText.getText().toString());
        refused = exchange(exchange, "12345678901");
        assertEquals("Invalid input, please check the input provided.", text(refused, R.id.tv_description));
        refused.findViewById(R.id.button_text).performClick();
        // An empty amount still gets through the confirmation and ends in the same refusal.
        refused = exchange(exchange, "");
        assertEquals("Invalid input, please check the input provided.", text(refused, R.id.tv_description));
        assertEquals(1000, balance(key, 0), 0);
        assertEquals(100, balance(key, 1), 0);
    }

    @Test
    public void anExpiredSessionReturnsToLogin() {
        // When the server rejects the stored key, opening the screen must start LoginActivity.
        AppUtil.saveValue(context(), "sharedPrefLogin", "editorAuthKey", "expired");
        Exchange exchange = Robolectric.buildActivity(Exchange.class).setup().get();
        assertEquals(LoginActivity.class.getName(), awaitStarted(exchange).getComponent().getClassName());
    }
}
