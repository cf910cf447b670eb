/*
 * Screen for finishing an account recovery: the user supplies email, token and new password, and
 * an EmailVerifyTask is started with them behind a non-cancelable spinner. When the screen is
 * opened through a link, the email and token query parameters prefill their fields and the help
 * section is hidden. The help text opens WebViewActivity. Submission checks the three fields in
 * order and stops at the first empty one with an inline error on that field.
 */
package com.bravalin.spin.gogalogin;

import androidx.appcompat.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.login.EmailVerifyTask;
import app.login.api.AppHelper;

import com.bravalin.spin.R;
import com.bravalin.spin.gogalogin.Util.ProgressBarCustom.RotateLoading;

public class RecoverAccountVerify extends AppCompatActivity {

    public EditText emailInput;
    public EditText tokenInput;
    public EditText passwordInput;
    public Button submitButton;
    public LinearLayout helpContainer;
    public TextView helpTextView;
    public ProgressDialog progressDialog;
    /**
     * Values read from the opening link. The submit handler reads the text fields instead, so any
     * edits made after prefilling are what get sent.
     */
    public String token;
    public String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_recover_account_verify);
        passwordInput = (EditText) findViewById(R.id.passwordInput);
        emailInput = (EditText) findViewById(R.id.emailInput);
        tokenInput = (EditText) findViewById(R.id.tokenInput);
        submitButton = (Button) findViewById(R.id.signInButton);
        helpContainer = (LinearLayout) findViewById(R.id.helpContainer);
        helpTextView = (TextView) findViewById(R.id.helpTextView);

        // Opened from a recovery link: prefill email and token from its query
        Intent intent = getIntent();
        Uri link = intent.getData();
        // Only link launches carry data; a missing parameter comes back null and leaves its field
        // empty.
        if(link != null) {
            helpContainer.setVisibility(View.GONE);
            email = link.getQueryParameter("email");
            emailInput.setText(email);
            token = link.getQueryParameter("token");
            tokenInput.setText(token);
        }

        helpTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.playSound(RecoverAccountVerify.this, R.raw.click);
                Intent intent = new Intent(RecoverAccountVerify.this, WebViewActivity.class);
                startActivity(intent);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = emailInput.getText().toString();
                boolean isVaildEmail = true;
                // Emptiness is tested on the raw text, and the trimmed email is what is sent.
                if (email == null || email.equalsIgnoreCase("")) {
                    isVaildEmail = false;
                } else {
                    email = email.trim();
                }
                if (!isVaildEmail) {
                    emailInput.requestFocus();
                    emailInput.setError("Please enter valid email-id");
                    return;
                }
                String token = tokenInput.getText().toString();
                boolean isValidToken = true;
                // The token follows the same rule as the email: tested for emptiness, then
                // trimmed.
                if (token == null || token.equalsIgnoreCase("")) {
                    isValidToken = false;
                } else {
                    token = token.trim();
                }
                if (!isValidToken) {
                    tokenInput.requestFocus();
                    tokenInput.setError("Token is empty");
                    return;
                }

                String password = passwordInput.getText().toString();
                boolean isValidPassword = true;
                // The password is trimmed before the emptiness test, so input of only spaces is
                // rejected; the trimmed value is sent.
                if (password == null || password.trim().equalsIgnoreCase("")) {
                    isValidPassword = false;
                } else {
                    password = password.trim();
                }
                if (!isValidPassword) {
                    passwordInput.requestFocus();
                    passwordInput.setError("Password should not be empty");
                    return;
                }

                // Any earlier dialog is closed so repeated submits do not stack spinners. The new
                // one is made non-cancelable after show() created it as cancelable.
                dismissProgress();
                progressDialog = ProgressDialog.show(RecoverAccountVerify.this, null, null, false, true);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                progressDialog.setContentView(R.layout.preloader_layout);
                RotateLoading rotateLoading = (RotateLoading) progressDialog.findViewById(R.id.rotateloading);
                rotateLoading.start();
                progressDialog.setCancelable(false);
                progressDialog.show();

                // Arguments go in the order token, email, password.
                new EmailVerifyTask(RecoverAccountVerify.this, token, email, password).execute();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppHelper.logScreen(this, "Spin-RecoverAccount");
    }

    public final void dismissProgress() {
        // Does nothing when no dialog was created or it is already hidden.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
