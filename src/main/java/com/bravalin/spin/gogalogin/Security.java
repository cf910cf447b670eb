/*
 * Change-password screen. The save button checks the three password fields and, if they pass,
 * shows a non-cancelable spinner and starts a ChangePasswordTask with the current and new
 * password. For accounts whose stored user data names a sign-in provider, the fields and button
 * are made unfocusable and the button unclickable. The task is kept in updateTask so onDestroy can
 * cancel it.
 */
package com.bravalin.spin.gogalogin;

import androidx.appcompat.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.util.AppUtil;
import app.login.ChangePasswordTask;
import app.login.api.AppHelper;

import com.bravalin.spin.R;
import com.bravalin.spin.gogalogin.Util.ProgressBarCustom.RotateLoading;

public class Security extends AppCompatActivity {

    public EditText currentPasswordInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public Button saveButton;
    /**
     * Latest ChangePasswordTask, cancelled in onDestroy.
     */
    public AsyncTask updateTask;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setElevation(0.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_security);
        currentPasswordInput = (EditText) findViewById(R.id.currentPasswordInput);
        newPasswordInput = (EditText) findViewById(R.id.newPasswordInput);
        confirmPasswordInput = (EditText) findViewById(R.id.confirmPasswordInput);
        saveButton = (Button) findViewById(R.id.saveButton);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.playSound(Security.this, R.raw.click);
                String currentPassword = currentPasswordInput.getText().toString();
                String password = newPasswordInput.getText().toString();
                String confirmPassword = confirmPasswordInput.getText().toString();
                AppHelper.Logger.log("updatePassword");

                // Checks run in order and stop at the first failure: blank current password, blank
                // new password, then mismatch.
                if (currentPassword.length() <= 0) {
                    currentPasswordInput.requestFocus();
                    currentPasswordInput.setError("Password can't be blank");
                    return;
                }

                if (password.length() <= 0) {
                    newPasswordInput.requestFocus();
                    newPasswordInput.setError("Password can't be blank");
                    return;
                }

                // Exact comparison with no trimming, so a trailing space or a different letter
                // case counts as a mismatch.
                if (!password.equals(confirmPassword)) {
                    confirmPasswordInput.requestFocus();
                    confirmPasswordInput.setError("Password do not match");
                    return;
                }

                // Closes any earlier spinner before showing a new one; setCancelable(false)
                // overrides the cancelable flag that show() was given.
                dismissProgress();
                progressDialog = ProgressDialog.show(Security.this, null, null, false, true);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                progressDialog.setContentView(R.layout.preloader_layout);
                RotateLoading rotateLoading = (RotateLoading) progressDialog.findViewById(R.id.rotateloading);
                rotateLoading.start();
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The activity is passed twice, as both arguments the task takes before the
                // passwords.
                updateTask = new ChangePasswordTask(Security.this, Security.this, currentPassword, password).execute();
            }
        });

        // Accounts signed in through a provider cannot change their password here
        String account = AppUtil.loadUserData(this).provider;
        AppHelper.Logger.log("Account: " + account);
        // Runs after setOnClickListener, which makes the button clickable; in the reverse order
        // the listener would turn clicks back on. A null or empty provider leaves the form usable.
        if(account != null && !account.equalsIgnoreCase("")) {
            AppHelper.Logger.log("Account: ");
            currentPasswordInput.setFocusable(false);
            newPasswordInput.setFocusable(false);
            confirmPasswordInput.setFocusable(false);
            saveButton.setFocusable(false);
            saveButton.setClickable(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(updateTask != null) {
            // true allows the running task to be interrupted.
            updateTask.cancel(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppHelper.logScreen(this, "Spin-Account-Security");
    }

    public final void dismissProgress() {
        // Does nothing when no dialog exists or it is already hidden.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
