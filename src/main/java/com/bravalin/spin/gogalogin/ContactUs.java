/*
 * Contact screen with two buttons. One builds a mailto URI with a fixed subject and a body
 * template holding the app name, the stored login provider and the device maker and model, then
 * opens it with ACTION_VIEW. The other opens a fixed Facebook page, through the Facebook app when
 * it is installed. Any exception in either click, such as no activity to handle the intent, is
 * caught and printed. The action bar's up button goes back through onBackPressed.
 */
package com.bravalin.spin.gogalogin;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import app.util.AppUtil;
import app.login.api.AppHelper;

public class ContactUs extends AppCompatActivity {

    public Button contactEmailButton, facebookButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The action bar's shadow is removed and its up arrow enabled before the layout is set.
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_contact_us);

        contactEmailButton = (Button) findViewById(R.id.contactEmailButton);
        facebookButton = (Button) findViewById(R.id.facebookButton);

        contactEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // appNameForPackage matches the running package; an unknown package gives "",
                    // so the line reads "*App Name: ".
                    String infoText = "*App Name: " + appNameForPackage(getPackageName()) + "\n\n";

                    // The email address, phone link and message entries are left blank for the
                    // user to fill in. An exception from loadUserData is caught below, and then no
                    // email is opened.
                    infoText += "Login Method on Acme(Facebook/Google/Email): " + AppUtil.loadUserData(ContactUs.this).provider + "\n\n"
                            + "Email Address: " + "\n\n"
                            + "Mobile Model: " + Build.MANUFACTURER + " " + Build.MODEL + "\n\n"
                            + "GSMArena.com mobile link: " + "\n\n" + "*Message: ";
                    // Uri.encode percent-encodes the subject and body, so spaces and the newlines
                    // of the template survive inside the query.
                    String uriText =
                            "mailto:" + "contact@support.example" +
                                    "?&subject=" + Uri.encode("Message to the Acme Team") +
                                    "&body=" + Uri.encode(infoText);

                    Uri uri = Uri.parse(uriText);

                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setData(uri);
                    startActivity(sendIntent);
                } catch (Exception e) {
                    System.out.println("activity not found");
                }

            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String FACEBOOK_URL = "https://www.facebook.com/sampleapp";
                    String facebookUrl = toFacebookUrl(ContactUs.this, FACEBOOK_URL);
                    // No intent is sent when the converted URL is null or empty.
                    if (facebookUrl == null || facebookUrl.length() == 0) return;
                    intent.setData(Uri.parse(facebookUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    System.out.println("activity not found");
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so every menu selection counts as handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppHelper.logScreen(this, "Spin-ContactUs");
    }

    public static String toFacebookUrl(Context context, String facebookFullUrl) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + facebookFullUrl;
            } else { //older versions of fb app
                String pageName;
                try {
                    String[] parts = facebookFullUrl.split(".com/");
                    if (parts.length == 2) {
                        pageName = parts[1];
                    } else {
                        pageName = facebookFullUrl;
                    }
                } catch (Exception e) {
                    pageName = facebookFullUrl;
                }
                return "fb://page/" + pageName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return facebookFullUrl; //normal web url
        }
    }

    /**
     * Needs an exact package name match; any other package, including a suffixed variant, returns
     * "".
     */
    public final String appNameForPackage(String packageName) {
        switch (packageName) {
            case "com.bravalin.spin":
                return "spin";

            case "com.bravalin.moneymaker":
                return "Money Maker";

            case "com.bravalin.treasurehunt":
                return "Treasure hunt";

            case "com.bravalin.flyhigh":
                return "Fly High";

            default:
                return "";
        }
    }

}
