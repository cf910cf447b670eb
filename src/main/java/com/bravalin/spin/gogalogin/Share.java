/*
 * Presents a referral screen where the user copies the store link or their referral code, or sends
 * a referral message through one of several share targets. onCreate wires every button to this
 * activity's onClick, which plays a click sound and then branches on the tapped view's id. Most
 * targets build the same message: a store link carrying the stored user's share code as a
 * referrer. They pass it to shareToApp, which aims an ACTION_SEND intent at one package. When that
 * package has no matching activity, shareToApp falls back to the system chooser through shareText.
 */
package com.bravalin.spin.gogalogin;

import androidx.appcompat.app.AppCompatActivity;
import a.b.a.o.i_2;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import c.d.o;
import c.d.o0.a_2;
import c.d.o0.g0;
import c.d.o0.h_2;
import c.d.o0.u;
import c.d.q0.c.e_2;
import c.d.q0.c.f_2;
import app.login.UserDataTask;
import app.login.api.AppHelper;
import app.util.AppUtil;

import java.util.ArrayList;

public class Share extends AppCompatActivity implements View.OnClickListener {
    public TextView codeText;
    public Button copyLinkButton, copyCodeButton, shareMoreButton;
    public ImageView facebookButton, messengerButton, instagramButton, whatsAppButton, twitterButton,
            snapchatButton, vkButton, smsButton;

    /**
     * Static accessor that lets code holding a Share instance reach the copy-code button.
     */
    public static Button getCopyCodeButton(Share share) {
        return share.copyCodeButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.share);
        codeText = findViewById(R.id.refCodeTextView);
        TextView codeTitle = findViewById(R.id.refCodeTitleTV);

        copyLinkButton = findViewById(R.id.copyLinkBtn);
        copyCodeButton = findViewById(R.id.copyCodeBtn);

        facebookButton = findViewById(R.id.facebookBtn);
        messengerButton = findViewById(R.id.messengerBtn);
        instagramButton = findViewById(R.id.instaGramBtn);
        whatsAppButton = findViewById(R.id.whatsAppBtn);
        twitterButton = findViewById(R.id.twitterBtn);
        snapchatButton = findViewById(R.id.snapChatBtn);
        vkButton = findViewById(R.id.vkBtn);
        smsButton = findViewById(R.id.smsBtn);
        shareMoreButton = findViewById(R.id.others);

        // One listener serves all eleven views, and onClick tells them apart by view id, so a new
        // button needs both a listener here and a branch there.
        copyLinkButton.setOnClickListener(this);
        copyCodeButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        messengerButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsAppButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        snapchatButton.setOnClickListener(this);
        vkButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        shareMoreButton.setOnClickListener(this);

        // The button is dimmed to 70% opacity and disabled, and nothing in this class enables it
        // again.
        copyCodeButton.setAlpha((float) 0.7);
        copyCodeButton.setEnabled(false);

        // The task is started last, once every view field above has been assigned.
        new UserDataTask(Share.this).execute();
    }

    @Override
    public void onClick(View v) {

        // The click sound plays for every tapped view, before the branch on its id.
        AppHelper.playSound(this, R.raw.click);
        int viewId = v.getId();
        if (viewId == R.id.copyLinkBtn) {
            // Copies the bare store link with no referrer parameter, unlike the shared messages
            // below; the label string also becomes the toast prefix in copyToClipboard.
            copyToClipboard(getString(R.string.link),
                    "https://play.google.com/store/apps/details?id=" + getPackageName());

        } else if (viewId == R.id.copyCodeBtn) {
            // Copies whatever codeText shows at the moment of the tap, not a freshly loaded share
            // code.
            copyToClipboard(getString(R.string.code), codeText.getText().toString());

        } else if (viewId == R.id.facebookBtn) {
            // Share the store link through the Facebook share dialog
            e_2.b_2 builder = new e_2.b_2();
            builder.a = "#ExampleRewardsApp";
            a_2 appCall = null;
            e_2 content = new e_2(builder, null);
            f_2.b_2 builder1 = new f_2.b_2();
            builder1.f = content;
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
            builder1.a = uri;
            f_2 shareLinkContent = new f_2(builder1, null);
            c.d.q0.d.a_2 shareDialog = new c.d.q0.d.a_2(this);
            // mode is h_2.e and is compared with itself, so anyModeAllowed is always true and the
            // g0.a check in the loop below is never evaluated.
            Object mode = h_2.e;
            boolean anyModeAllowed = mode == h_2.e;
            // Build the dialog's mode handlers on first use
            if (shareDialog.c_4 == null) {
                ArrayList<h_2.a_2> handlers = new ArrayList<>();
                handlers.add(shareDialog.new e_2(null));
                handlers.add(shareDialog.new c_2(null));
                handlers.add(shareDialog.new g_2(null));
                handlers.add(shareDialog.new b_2(null));
                handlers.add(shareDialog.new f_2(null));
                shareDialog.c_4 = handlers;
            }
            // Handlers are tried in list order. One is skipped when handler.a(shareLinkContent,
            // true) returns false, and the first one not skipped supplies appCall and ends the
            // loop.
            for (h_2.a_2 handler : shareDialog.c_4) {
                if (!anyModeAllowed && !g0.a(handler.a(), mode) || !handler.a(shareLinkContent, true)) {
                    continue;
                }
                // If producing the call throws o, a fresh call from shareDialog.a() is used
                // instead, with the exception passed to i_2.a, and the loop still stops.
                try {
                    appCall = handler.a(shareLinkContent);
                } catch (o ex) {
                    appCall = shareDialog.a();
                    i_2.a(appCall, ex);
                }
                break;
            }
            // Reached when every handler was skipped; a fallback call is paired with an o carrying
            // the message below, so the launch code that follows always has a non-null call.
            if (appCall == null) {
                appCall = shareDialog.a();
                i_2.a(appCall,
                        new o("Unable to show the provided content via the web or the installed version of the Facebook app. Some dialogs are only supported starting API 14."));
            }
            // When shareDialog.b is set, the intent starts from its fragment a if present,
            // otherwise from its member b; the early return keeps it from being started a second
            // time through shareDialog.a_5.
            u fragmentWrapper = shareDialog.b;
            if (fragmentWrapper != null) {
                Intent intent = appCall.b;
                int requestCode = appCall.c;
                Fragment fragment = fragmentWrapper.a;
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    fragmentWrapper.b.startActivityForResult(intent, requestCode);
                }
                // a_2.a(appCall) runs only after the intent has been started, in both launch
                // paths.
                a_2.a(appCall);
                return;
            }
            shareDialog.a_5.startActivityForResult(appCall.b, appCall.c);
            a_2.a(appCall);

        } else if (viewId == R.id.messengerBtn) {
            shareToApp("com.facebook.orca", "Messenger");

        } else if (viewId == R.id.instaGramBtn) {
            shareToApp("com.instagram.android", "Instagram");

        } else if (viewId == R.id.whatsAppBtn) {
            shareToApp("com.whatsapp", "whats App");

        } else if (viewId == R.id.twitterBtn) {
            // Same message as shareToApp except the first step reads Install rather than Install
            // app; with a share code of ABC the link ends in &referrer=utm_refcode=ABC.
            String text = "Earn money, rewards, coupons & more by playing games & completing in-app tasks. Here are the steps;" +
                    "\n1- Install: https://play.google.com/store/apps/details?id=" +getPackageName()+
                    "&referrer=utm_refcode=" +
                    AppUtil.loadUserData(this).shareCode+
                    "\n2- Register" +
                    "\n3- Earn 100 Coins & 10,000 Tokens\nHurray!";
            Intent tweetIntent = new Intent("android.intent.action.SEND");
            tweetIntent.setType("text/plain");
            // Restricting the intent to one package makes startActivity throw
            // ActivityNotFoundException when that package is absent, which the catch turns into a
            // toast plus the generic chooser.
            tweetIntent.setPackage("com.twitter.android");
            tweetIntent.putExtra("android.intent.extra.TEXT", text);
            try {
                startActivity(tweetIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "Twitter" + " app is not installed", Toast.LENGTH_SHORT).show();
                shareText(text);
            }

        } else if (viewId == R.id.smsBtn) {
            String text = "Earn money, rewards, coupons & more by playing games & completing in-app tasks. Here are the steps;" +
                    "\n1- Install app: https://play.google.com/store/apps/details?id=" +getPackageName()+
                    "&referrer=utm_refcode=" +
                    AppUtil.loadUserData(this).shareCode+
                    "\n2- Register" +
                    "\n3- Earn 100 Coins & 10,000 Tokens\nHurray!";
            // Opens a compose screen through ACTION_VIEW on an empty sms: URI with the SMS/MMS
            // directory type, so the message goes in the sms_body extra rather than EXTRA_TEXT.
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.putExtra("sms_body", text);
            smsIntent.setDataAndType(Uri.parse("sms:"), "vnd.android-dir/mms-sms");
            try {
                startActivity(smsIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "SMS" + " app is not installed", Toast.LENGTH_SHORT).show();
                shareText(text);
            }

        } else if (viewId == R.id.others) {
            // The chooser is shown directly here, with no preferred package and no toast.
            shareText("Earn money, rewards, coupons & more by playing games & completing in-app tasks. Here are the steps;"
                    +"\n1- Install: https://play.google.com/store/apps/details?id=" +getPackageName()+
                    "&referrer=utm_refcode=" +
                    AppUtil.loadUserData(this).shareCode+
                    "\n2- Register" +
                    "\n3- Earn 100 Coins & 10,000 Tokens\nHurray!");

        } else if (viewId == R.id.vkBtn) {
            shareToApp("com.vkontakte.android", "VK");

        } else if (viewId == R.id.snapChatBtn) {
            shareToApp("com.snapchat.android", "Snapchat");

        }
    }

    /**
     * copyThis serves as both the clip's label and the toast prefix, so a label of Code shows
     * "Code copied to Clipboard".
     */
    public final void copyToClipboard(String copyThis, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(copyThis, text);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(this, copyThis + " copied to Clipboard", Toast.LENGTH_SHORT).show();
    }

    /**
     * Wrapping the intent in createChooser makes the system list the apps accepting plain text and
     * ask the user each time.
     */
    public final void shareText(String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * appName is used only in the not-installed toast; packageName must match the installed
     * target's package exactly, or the fallback chooser opens instead.
     */
    public final void shareToApp(String packageName, String appName) {
        // The share code is loaded from stored user data each time a message is built, not cached
        // in a field.
        String text = "Earn money, rewards, coupons & more by playing games & completing in-app tasks. Here are the steps;" +
                "\n1- Install app: https://play.google.com/store/apps/details?id=" +getPackageName()+
                "&referrer=utm_refcode=" +
                AppUtil.loadUserData(this).shareCode+
                "\n2- Register" +
                "\n3- Earn 100 Coins & 10,000 Tokens\nHurray!";
        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.setType("text/plain");
        shareIntent.setPackage(packageName);
        shareIntent.putExtra("android.intent.extra.TEXT", text);
        try {
            startActivity(shareIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, appName + " app is not installed", Toast.LENGTH_SHORT).show();
            shareText(text);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, including returns from the share targets launched above.
        AppHelper.logScreen(this, "Spin-Share");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, not only Home, so super.onOptionsItemSelected is never
        // consulted.
        return true;
    }

}
