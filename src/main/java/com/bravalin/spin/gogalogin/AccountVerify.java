/*
 * Verifies an account from an email and a token, taken either from the query parameters of the
 * Intent's data URI or from two text fields when the submit button is pressed. Both paths call
 * verifyAccount, which shows a non-cancelable spinner dialog, runs ApiClient.verifyAccount in an
 * AsyncTask, and checks the ApiResult on the main thread. A non-empty authKey is saved under
 * "editorAuthKey" in the "sharedPrefLogin" store, and PermissionApproval is then opened with
 * isFirstTime set; every other outcome shows an error dialog. The shared progressDialog field lets
 * dismissProgress close whichever dialog is current.
 */
package com.bravalin.spin.gogalogin;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtil;
import app.login.api.ApiClient;
import app.login.api.ApiResult;
import app.login.api.AppHelper;

import com.bravalin.spin.gogalogin.Util.ProgressBarCustom.RotateLoading;

import model.AuthResponse;

public class AccountVerify extends AppCompatActivity {

    public EditText tokenField, emailField;
    public Button submitButton;
    public LinearLayout loadingLayout;
    public TextView helpText;
    public ProgressDialog progressDialog;
    /**
     * Set only on the link path from the data URI; the button path uses its own local variables of
     * the same names.
     */
    public String token, email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen edges; it is set before
        // setContentView.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_account_verify);

        tokenField = (EditText) findViewById(R.id.token);
        emailField = (EditText) findViewById(R.id.emailId);
        submitButton = (Button) findViewById(R.id.submitButton);
        loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
        helpText = (TextView) findViewById(R.id.helpText);

        // to verify users using their emailed verification link
        Uri data = getIntent().getData();
        if(data != null) {
            // On the link path the loadingLayout is hidden and verification starts at once, with
            // no input from the fields.
            loadingLayout.setVisibility(View.INVISIBLE);

            // getQueryParameter decodes the value and returns null when the parameter is absent; a
            // null is passed on to verifyAccount as is.
            email = data.getQueryParameter("email");
            token = data.getQueryParameter("token");

            verifyAccount(email,token);
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = tokenField.getText().toString();
                // The token is checked before the email, so with both fields empty only the token
                // error shows. Input made only of spaces passes this check and becomes "" after
                // trim.
                if(token != null && !token.equalsIgnoreCase("")) {
                    token = token.trim();
                    String email = emailField.getText().toString();
                    if (email != null && !email.equalsIgnoreCase("")) {
                        email = email.trim();
                        verifyAccount(email, token);
                    } else {
                        emailField.requestFocus();
                        emailField.setError("Please enter valid email-id");
                    }
                } else {
                    tokenField.requestFocus();
                    tokenField.setError("Token should not be empty");
                }
            }
        });

        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shows a help toast, then opens WebViewActivity on top of this screen.
                AppHelper.showToast(AccountVerify.this, R.string.Help_one);
                Intent intent = new Intent(AccountVerify.this, WebViewActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the screen name on every resume, including returns from other activities.
        AppHelper.logScreen(this,"Spin-AccountVerify");
    }

    /**
     * The activity is not finished here, so it stays in the back stack under PermissionApproval.
     */
    public final void openPermissionApproval(){
        Intent intent = new Intent(AccountVerify.this, PermissionApproval.class);
        intent.putExtra("isFirstTime", true);
        startActivity(intent);
    }

    /**
     * Can be called before any dialog exists or after it has already been closed.
     */
    public final void dismissProgress() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The anonymous AsyncTask keeps a reference to this activity; the lint warning about that is
     * suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public final void verifyAccount(final String email, final String token) {

        // Closes any earlier dialog before the field is reassigned, so a second submit does not
        // leave the old dialog open with no reference to it.
        dismissProgress();
        // show creates and displays the dialog; its window background is then made transparent and
        // its content replaced by the custom layout whose RotateLoading is started.
        progressDialog = ProgressDialog.show(AccountVerify.this, null, null, false, true);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.progress_bar);
        RotateLoading rotateLoading = progressDialog.findViewById(R.id.loading);
        rotateLoading.start();
        // Overrides the cancelable flag of true passed to show, so the back key cannot close the
        // dialog while the request runs.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The task takes no params; it reads email and token from the method's final parameters.
        new AsyncTask<String, Void, ApiResult>() {

            @Override
            protected ApiResult doInBackground(String... params) {

                // An exception from the call is logged and the result stays null, which
                // onPostExecute handles like no response.
                ApiResult result = null;
                try {
                    result = ApiClient.verifyAccount(AccountVerify.this, token, email);

                } catch (Exception e) {
                    AppHelper.Logger.log("getEmailVerify: " + e.getMessage());
                }

                return result;
            }

            @Override
            protected void onPostExecute(ApiResult response) {
                super.onPostExecute(response);

                // Checks run in this order: exception, then apiError, then data, then a non-empty
                // authKey. Only the last case counts as success.
                if (response != null) {
                    if (response.exception != null) {
                        AppUtil.showDialog(AccountVerify.this, "goga",
                                "Oops!",
                                "Something went wrong. Please try again",
                                "OKAY",
                                "red");
                    } else {
                        if (response.apiError == null) {
                            if (response.data != null) {

                                // The cast assumes the data of a successful verify call is an
                                // AuthResponse.
                                AuthResponse data = (AuthResponse) response.data;
                                String editorAuthkey = data.authKey;
                                if(editorAuthkey != null && !editorAuthkey.equalsIgnoreCase("")) {

                                    String key = "editorAuthKey";
                                    AppUtil.saveValue(AccountVerify.this, "sharedPrefLogin", key, editorAuthkey);

                                    openPermissionApproval();
                                } else {
                                    AppUtil.showDialog(AccountVerify.this, "goga",
                                            "Oops!",
                                            "No response from server. Please try again",
                                            "OKAY",
                                            "red");
                                }

                            } else {
                                AppUtil.showDialog(AccountVerify.this, "goga",
                                        "Oops!",
                                        "No response from server. Please try again later",
                                        "OKAY",
                                        "red");
                            }
                        } else {
                            // When apiError is set, the whole result goes to
                            // AppHelper.showGrpcError for display.
                            AppHelper.showGrpcError(AccountVerify.this, response);
                        }
                    }
                } else {
                    AppUtil.showDialog(AccountVerify.this, "goga",
                            "Oops!",
                            "No response from server. Please try again",
                            "OKAY",
                            "red");
                }

                // Runs after every branch, including after PermissionApproval has been started.
                dismissProgress();
            }
        }.execute();
    }
}
