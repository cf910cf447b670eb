/*
 * Shows the help screen: the helpText string resource is rendered as HTML into a TextView, using
 * the fromHtml overload the running API level offers. The on-screen back button and the action-bar
 * up arrow both leave through onBackPressed, and each resume logs the screen as "Spin-Help".
 */
package com.bravalin.spin;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import app.login.api.AppHelper;

public class Help extends AppCompatActivity {
    public Button backButton;
    public TextView helpText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_help);
        getSupportActionBar().setTitle("Help");
        helpText = (TextView) findViewById(R.id.helpText);
        backButton = (Button) findViewById(R.id.backHelp);

        // API 24 added the overload that takes flags; older devices fall back to the one-argument
        // form, and legacy mode keeps the same block spacing on both paths.
        if (Build.VERSION.SDK_INT >= 24) {
            helpText.setText(Html.fromHtml(getString(R.string.helpText),Html.FROM_HTML_MODE_LEGACY)); // for 24 api and more
        }
        else
        {
            helpText.setText(Html.fromHtml(getString(R.string.helpText))); // or for older api
        }

          backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               onBackPressed();

            }
        });
        // The slide-in animation is attached to the back button and starts when the button is next
        // drawn.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_in_left);
        backButton.setAnimation(animation);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so any menu item counts as handled, not only home.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppHelper.logScreen(Help.this,"Spin-Help");

    }
}
