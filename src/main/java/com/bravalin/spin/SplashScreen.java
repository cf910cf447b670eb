/*
 * Startup screen that routes by the stored auth key: a key equal to "null", in any case, opens
 * LoginActivity with a click sound. Otherwise an online device runs SplashLoginTask with this
 * activity, and an offline one opens PermissionApproval with isFirstTime set to false. goToGame,
 * also reachable through the static openGame, starts SpinGame and finishes this screen so back
 * does not return to it.
 */
package com.bravalin.spin;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import app.login.api.AppHelper;
import app.ui.SplashLoginTask;

import app.util.AppUtil;

import com.bravalin.spin.gogalogin.LoginActivity;
import com.bravalin.spin.gogalogin.PermissionApproval;

public class SplashScreen extends AppCompatActivity {
    public AsyncTask checkTask;

    public SplashScreen() {
        new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window may draw beyond the screen limits, so the splash layout can extend under the
        // system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_splash_screen);
        String authKey = AppUtil.getSharedPref(SplashScreen.this,"sharedPrefLogin","editorAuthKey");
        if(authKey.equalsIgnoreCase("null") ){
            AppHelper.playSound(SplashScreen.this, R.raw.click2);
            startActivity(new Intent(SplashScreen.this, LoginActivity.class));
        }else{
            if (AppHelper.isOnline(SplashScreen.this)) {
                new SplashLoginTask(SplashScreen.this,SplashScreen.this).execute();
            }else{
                Intent i = new Intent(SplashScreen.this, PermissionApproval.class);
                boolean checkNull = false;
                i.putExtra("isFirstTime",checkNull);
                startActivity(i);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        AppHelper.logScreen(SplashScreen.this,"Spin-SplashScreen");

    }
    public  static void openGame(SplashScreen splashScreen) {
        splashScreen.goToGame();
    }

    public final void goToGame(){
        startActivity(new Intent(SplashScreen.this, SpinGame.class));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The task is cancelled only when checkTask has been set; a null field is skipped.
        if(checkTask != null){
            checkTask.cancel(true);
        }
    }
}
