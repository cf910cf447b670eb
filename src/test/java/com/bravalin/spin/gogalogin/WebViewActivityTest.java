/*
 * Runs WebViewActivity under Robolectric and checks what it shows for a given Intent: the action
 * bar title, the last URL loaded into its webView, and the SSL prompt. The open helper creates the
 * activity and runs it through setup. The answer helper then calls the activity's WebViewClient
 * directly with a handler that records its calls. It clicks one button of the newest dialog and
 * returns what that handler heard.
 */
package com.bravalin.spin.gogalogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.SslErrorHandler;

import com.bravalin.spin.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Terms: the page by the url extra, and the SSL prompt cancelling the load whichever button is tapped. */
public class WebViewActivityTest extends AppTest {
    private static WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * Returns the handler calls made for one button, such as "cancel" when only cancel() ran; an
     * empty string means the button's listener called neither method.
     */
    private static String answer(WebViewActivity web, int button) {
        StringBuilder calls = new StringBuilder();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                calls.append("proceed");
            }

            @Override
            public void cancel() {
                calls.append("cancel");
            }
        };
        // The SslError passed is null, so the client must show its prompt without reading the
        // error.
        shadowOf(web.webView).getWebViewClient().onReceivedSslError(web.webView, handler, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("There is a problem with this website's security certificate.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        // Platform dialog buttons deliver their click listener through a main-looper message, so
        // the looper is idled before calls is read.
        shadowOf(Looper.getMainLooper()).idle();
        return calls.toString();
    }

    @Test
    public void opensTheTermsAndAsksAboutSsl() {
        WebViewActivity web = open(new Intent().putExtra("url", "Terms of Use"));
        assertEquals("Terms of Use", web.getActionBar().getTitle());
        assertEquals("https://rewards.example/terms", shadowOf(web.webView).getLastLoadedUrl());
        // Each call builds a new handler and dialog, so each expects exactly one cancel and no
        // proceed.
        assertEquals("cancel", answer(web, DialogInterface.BUTTON_POSITIVE));
        assertEquals("cancel", answer(web, DialogInterface.BUTTON_NEGATIVE));
        // Clicking a button also dismissed the newest dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutTheExtraOpensThePrivacyPolicy() {
        // With no url extra, the activity loads the privacy-policy anchor of the terms page and
        // uses its title.
        WebViewActivity web = open(new Intent());
        assertEquals("Privacy Policy", web.getActionBar().getTitle());
        assertEquals("https://rewards.example/terms#privacy-policy", shadowOf(web.webView).getLastLoadedUrl());
    }
}
