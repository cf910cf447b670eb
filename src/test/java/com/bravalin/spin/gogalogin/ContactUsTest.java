package com.bravalin.spin.gogalogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import account.UserData;
import app.util.AppUtil;

import com.bravalin.spin.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Contact us: a prefilled mail to support, and the Facebook page in the app or the browser. */
public class ContactUsTest extends AppTest {
    private static final String PAGE = "https://www.facebook.com/sampleapp";

    private static Intent facebook(int installedVersion) {
        if (installedVersion > 0) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.facebook.katana";
            info.versionCode = installedVersion;
            shadowOf(context().getPackageManager()).installPackage(info);
        }
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        contact.facebookButton.performClick();
        return shadowOf(contact).getNextStartedActivity();
    }

    @Test
    public void mailsSupportAndOpensTheFacebookPage() throws Exception {
        signedIn();
        UserData user = new UserData();
        user.provider = "GOOGLE";
        // The provider is stored as GOOGLE, and the mail body must quote it after the
        // Facebook/Google/Email label.
        AppUtil.saveUserData(context(), user);
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        contact.contactEmailButton.performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        Uri uri = mail.getData();
        assertEquals("mailto", uri.getScheme());
        assertTrue(uri.toString().startsWith("mailto:contact@support.example?"));
        // Decoding first lets the checks match spaces and newlines as they were written into the
        // body.
        String body = Uri.decode(uri.toString());
        assertTrue(body.contains("subject=Message to the Acme Team"));
        assertTrue(body.contains("*App Name: spin\n\n"));
        assertTrue(body.contains("(Facebook/Google/Email): GOOGLE\n\n"));
        Intent page = facebook(0);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(PAGE, page.getDataString());
    }

    @Test
    public void theFacebookAppOpensThePageByItsVersion() {
        assertEquals("fb://page/sampleapp", facebook(3002849).getDataString());
        assertEquals("fb://facewebmodal/f?href=" + PAGE, facebook(3002850).getDataString());
    }
}
