/*
 * Checks the share screen. open waits until the copy-code button is enabled, the sign used here
 * that the code has arrived. The first test compares the shown code with the server's user data
 * and checks the clipboard after each copy. It also checks the WhatsApp send with the Play link
 * plus a utm_refcode referrer, and the Facebook send started for a result. The second test checks
 * each app's send intent and the sms: and chooser intents. It then checks that a missing Instagram
 * app falls back to a chooser with a toast once activities are checked.
 */
package com.bravalin.spin.gogalogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import account.UserData;
import app.login.api.ApiClient;

import com.bravalin.spin.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Share: the code from the server, the clipboard, each app's share intent and Facebook's. */
public class ShareTest extends AppTest {
    private static final String LINK = "https://play.google.com/store/apps/details?id=com.bravalin.spin";

    private Share open() {
        Share share = Robolectric.buildActivity(Share.class).setup().get();
        // An enabled copyCodeButton is taken as the sign that the code is in place; the first test
        // then expects codeText to match the server's code.
        await(share.copyCodeButton::isEnabled);
        return share;
    }

    /**
     * Clicks the button and takes the intent it started off the shadow's queue, so the next click
     * reads only its own intent.
     */
    private static Intent click(Share share, View button) {
        button.performClick();
        return shadowOf(share).getNextStartedActivity();
    }

    private static String clip(Share share) {
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, which each copy button replaces.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void sharesTheCode() throws Exception {
        String key = signedIn();
        String code = ((UserData) ApiClient.getUserData(context(), key).data).shareCode;
        Share share = open();
        assertEquals(code, share.codeText.getText().toString());
        share.copyCodeButton.performClick();
        assertEquals(code, clip(share));
        share.copyLinkButton.performClick();
        assertEquals(LINK, clip(share));
        assertEquals("Link copied to Clipboard", ShadowToast.getTextOfLatestToast());
        Intent whatsApp = click(share, share.whatsAppButton);
        assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
        assertEquals("com.whatsapp", whatsApp.getPackage());
        // The WhatsApp text carries the link with the referral code appended as a utm_refcode
        // referrer.
        assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).contains(LINK + "&referrer=utm_refcode=" + code));
        share.facebookButton.performClick();
        // Facebook's share is started for a result, so it is read from the for-result record, not
        // getNextStartedActivity.
        Intent facebook = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        assertEquals("text/plain", facebook.getType());
        // Facebook gets only the bare link, without the referral code.
        assertEquals(LINK, facebook.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachAppButtonSendsToItsAppOrFallsBackToTheChooser() throws Exception {
        signedIn();
        Share share = open();
        // Buttons and package names are paired by index.
        View[] buttons = {share.messengerButton, share.instagramButton, share.twitterButton, share.snapchatButton, share.vkButton};
        String[] packages = {"com.facebook.orca", "com.instagram.android", "com.twitter.android", "com.snapchat.android", "com.vkontakte.android"};
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = click(share, buttons[i]);
            assertEquals(Intent.ACTION_SEND, intent.getAction());
            assertEquals(packages[i], intent.getPackage());
            assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains(share.codeText.getText()));
        }
        Intent sms = click(share, share.smsButton);
        // SMS uses an sms: data URI and the sms_body extra instead of EXTRA_TEXT.
        assertEquals("sms:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains(share.codeText.getText()));
        Intent more = click(share, share.shareMoreButton);
        assertEquals(Intent.ACTION_CHOOSER, more.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent must carry the
        // code.
        assertTrue(more.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(share.codeText.getText()));

        // Registers a resolution for the chooser action. Once checkActivities(true) makes
        // unresolvable intents fail, the chooser is the only target that can start.
        ResolveInfo chooser = new ResolveInfo();
        chooser.activityInfo = new ActivityInfo();
        chooser.activityInfo.packageName = "android";
        chooser.activityInfo.name = "ChooserActivity";
        shadowOf(share.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), chooser);
        shadowOf(share.getApplication()).checkActivities(true);
        // No Instagram package resolves, so the screen must show the not-installed toast and start
        // the chooser instead.
        Intent fallback = click(share, share.instagramButton);
        assertEquals("Instagram app is not installed", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_CHOOSER, fallback.getAction());
    }
}
