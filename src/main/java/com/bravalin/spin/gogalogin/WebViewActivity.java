/*
 * Shows one of two hosted terms pages in an in-app WebView, picked by a string extra from the
 * launching intent. onCreate reads the key, titles the action bar with it and configures the
 * WebView and its client. It then loads the privacy-policy anchor when the key matches the privacy
 * key ignoring case, and the general terms page otherwise.
 */
package com.bravalin.spin.gogalogin;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.login.api.AppHelper;

public class WebViewActivity extends AppCompatActivity {

    public WebView webView;
    public String pageKey;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The sound plays after super.onBackPressed, and the Up arrow reaches here too through
        // onOptionsItemSelected.
        AppHelper.playSound(this, R.raw.cartoon_boing_sfx);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_web_view);

        // Without the url_key extra the key defaults to the privacy-policy key, which then serves
        // as both the action-bar title and the selector for the URL loaded below.
        if (getIntent().hasExtra(getString(R.string.url_key)))pageKey = getIntent().getStringExtra(getString(R.string.url_key));
        else pageKey =getString(R.string.privacy_policy_key );

        getSupportActionBar().setTitle(pageKey);
        webView =findViewById(R.id.webView);
        webView.loadUrl("javascript:window.location.reload(true)");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                // Tell the user of the certificate problem; the page is not loaded, whichever button is tapped
                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                builder.setMessage("There is a problem with this website's security certificate.");
                DialogInterface.OnClickListener proceedListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                };
                builder.setPositiveButton("continue", proceedListener);
                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                };
                builder.setNegativeButton("cancel", cancelListener);
                builder.create().show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link into the same view and returning true keeps navigation inside
                // this WebView instead of handing the URL to another app.
                view.loadUrl(url);
                return true;
            }
        });

        // Any other key, including an unrecognised one, loads the general terms page.
        if (pageKey.equalsIgnoreCase(getString(R.string.privacy_policy_key))) {
            webView.loadUrl("https://rewards.example/terms#privacy-policy");
        }
        else {
            webView.loadUrl("https://rewards.example/terms");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same screen name is logged whichever page was loaded.
        AppHelper.logScreen(this,"Spin-TermsOfUse");
    }
}
