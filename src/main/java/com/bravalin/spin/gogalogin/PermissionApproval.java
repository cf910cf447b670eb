/*
 * Screen that asks for phone-state and location permissions and, once they are held, shows a
 * non-cancelable spinner and starts a UserInfoTask. Tapping the grant button does one of two
 * things. If AppHelper reports a permission missing, it requests the ungranted ones under request
 * code 111. Otherwise it starts the task directly. The permission result callback makes the same
 * choice, but opens the app's system settings page when something is still denied. The isFirstTime
 * extra, read in onCreate, decides whether the back button shows and which screen pollRunnable
 * opens after its countdown. The dialog and task fields are kept so onDestroy can tear both down.
 */
package com.bravalin.spin.gogalogin;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.login.UserInfoTask;
import app.login.api.AppHelper;

import com.bravalin.spin.R;
import com.bravalin.spin.SpinGame;
import com.bravalin.spin.gogalogin.Util.ProgressBarCustom.RotateLoading;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("StaticFieldLeak")
public class PermissionApproval extends AppCompatActivity {

    public Button grantButton;
    public LinearLayout introLayout;
    public LinearLayout detailsLayout;
    /**
     * Runtime permissions this screen asks for; requestMissingPermissions sends only the entries
     * not yet granted, so the actual request can be shorter than this array.
     */
    public String[] requiredPermissions = {"android.permission.READ_PHONE_STATE", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    public ProgressDialog progressDialog;
    /**
     * Set from the launching intent's extra and false when the extra is absent. False hides the
     * back button and sends pollRunnable to SpinGame instead of AfterSignUpActivity.
     */
    public boolean isFirstTime = false;
    /**
     * Kept so onDestroy can cancel the running UserInfoTask; each grant path overwrites it with
     * the newest task.
     */
    public AsyncTask permissionTask = null;
    public Handler handler;
    /**
     * Milliseconds counted by pollRunnable, raised in steps of 500.
     */
    public int elapsedMillis = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window draw past the screen decorations, so the layout can extend under the
        // system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_permission_approval);

        Intent intent = getIntent();
        if (intent != null) {
            isFirstTime = intent.getBooleanExtra("isFirstTime", false);
        }

        if (!isFirstTime) {
            findViewById(R.id.back_button).setVisibility(View.GONE);
        }

        introLayout = (LinearLayout) findViewById(R.id.introLayout);
        detailsLayout = (LinearLayout) findViewById(R.id.detailsLayout);
        grantButton = (Button) findViewById(R.id.grantButton);
        grantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.playSound(PermissionApproval.this, R.raw.click);
                // Either ask for what is missing and continue in onRequestPermissionsResult, or go
                // straight to loading user info when everything is already granted.
                if(!AppHelper.hasPermissions(PermissionApproval.this)) {
                    requestMissingPermissions();
                } else {
                    showProgressDialog();
                    permissionTask = new UserInfoTask(PermissionApproval.this).execute();
                }
            }
        });
        Animation introAnim = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_left);
        introAnim.setStartOffset(100);
        introLayout.startAnimation(introAnim);
        Animation detailsAnim = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_left);
        // Same slide-in as the intro but starting 200 ms later (300 against 100), so the two
        // blocks arrive one after the other.
        detailsAnim.setStartOffset(300);
        detailsLayout.startAnimation(detailsAnim);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity window.
        dismissProgressDialog();
        if(permissionTask != null) {
            // Passing true lets the task's running thread be interrupted, not just its result
            // dropped.
            permissionTask.cancel(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 111 matches the code passed in requestMissingPermissions; results for other codes are
        // ignored.
        if(requestCode == 111) {
            // An empty result array means the request was interrupted before the user answered, so
            // nothing is decided and only a toast is shown.
            if (grantResults.length > 0) {
                if(!AppHelper.hasPermissions(PermissionApproval.this)) {
                    // Some permissions are still denied: send the user to the app's settings page
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    showProgressDialog();
                    permissionTask = new UserInfoTask(PermissionApproval.this).execute();
                }
            } else {
                Toast.makeText(this, "Few Permissions are missing", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppHelper.logScreen(this, "Spin-PermissionApproval");
    }

    public final void requestMissingPermissions() {
        List<String> permissions = new ArrayList<>();
        // Collects just the ungranted permissions; for example, with both location permissions
        // already granted the request holds only READ_PHONE_STATE.
        for(int i=0; i<requiredPermissions.length; i++) {
            if(ContextCompat.checkSelfPermission(this, requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(requiredPermissions[i]);
            }
        }

        ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 111);
    }

    public final void showProgressDialog() {
        // Closes any earlier dialog first so repeated taps never stack two spinners.
        dismissProgressDialog();
        progressDialog = ProgressDialog.show(PermissionApproval.this, null, null, false, true);
        // Transparent background so only the preloader layout is visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        progressDialog.setContentView(R.layout.preloader_layout);
        RotateLoading rotateLoading = (RotateLoading) progressDialog.findViewById(R.id.rotateloading);
        rotateLoading.start();
        // Made non-cancelable after show() created it as cancelable, so a back press cannot hide
        // the spinner while the task runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public final void dismissProgressDialog() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    // Polls every 500 ms and moves on to the next screen once 5 seconds have passed
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedMillis += 500;
            // Strictly greater: runs one to ten reach 500 to 5000 ms and re-post, so the switch
            // happens on the eleventh run at 5500 ms.
            if(elapsedMillis > 5000) {
                dismissProgressDialog();
                if(isFirstTime) {
                    startActivity(new Intent(PermissionApproval.this, AfterSignUpActivity.class));
                    // finish() removes this screen so pressing back does not return to it.
                    finish();
                } else {
                    startActivity(new Intent(PermissionApproval.this, SpinGame.class));
                    finish();
                }
            } else {
                handler.postDelayed(pollRunnable, 500);
            }
        }
    };
}
