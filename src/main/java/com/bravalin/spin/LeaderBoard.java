/*
 * Leaderboard screen that starts two background tasks on create: a LeaderBoardTask given this
 * activity, and loadPoints, which fetches the user's points with the stored auth key. loadPoints
 * groups the returned items by currency, shows the z value of TOKEN, COIN and GEM as whole
 * numbers, and stores each currency's x, y, z and the response's lastUpdated through AppUtil. A
 * null response or an empty list shows zeros, and a null response whose error reads as an expired
 * auth token also opens the session dialog. showLoading and hideLoading manage one loading dialog
 * held in loadingDialog, and onDestroy closes it and cancels both tasks.
 */
package com.bravalin.spin;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ScoreAdapter;
import app.login.api.ApiClient;
import app.login.api.AppHelper;
import app.menu.PointStats;
import app.ui.LeaderBoardTask;

import app.text.TextBuilder;
import app.util.AppUtil;

import com.bravalin.spin.gogalogin.Util.ProgressBarCustom.RotateLoading;

import points.PointItem;
import points.UserPoints;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LeaderBoard extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ScoreAdapter leaderboardAdapter;
    public Toolbar toolbar;
    public Button backButton;
    public TextView dateText,tokenText,coinText,gemText;
    public String errorMessage;
    public AsyncTask pointsTask,initTask;
    public ProgressDialog loadingDialog;

    public LeaderBoard() {
        new ArrayList<>();
    }

    /**
     * Any dialog already showing is dismissed first, so repeated calls leave only one on screen.
     */
    public static void showLoading(LeaderBoard context) {
        context.dismissDialog();
        // The dialog is created cancelable, but setCancelable(false) below overrides that, so back
        // cannot close it.
        context.loadingDialog = ProgressDialog.show(context, null, null, false, true);
        TextBuilder.setStatusBarColor(0,context.loadingDialog.getWindow());
        // The default progress content is replaced by a custom layout, so the RotateLoading
        // spinner can only be looked up and started after this call.
        context.loadingDialog.setContentView(R.layout.progressbar_layout);
        RotateLoading transformProgressBar  = context.loadingDialog.findViewById(R.id.progressBar);
        transformProgressBar.start();
        context.loadingDialog.setCancelable(false);
        context.loadingDialog.show();
    }

    /**
     * Does nothing when no dialog was ever shown or it is already hidden.
     */
    public static void hideLoading(LeaderBoard context) {
        if (context.loadingDialog != null && context.loadingDialog.isShowing()) {
            context.loadingDialog.dismiss();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_leader_board);
        backButton = (Button) findViewById(R.id.backLead);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        gemText = (TextView) findViewById(R.id.gemTxt);
        coinText = (TextView) findViewById(R.id.coinTxt);
        tokenText = (TextView) findViewById(R.id.tokenTxt);
        recyclerView= (RecyclerView)findViewById(R.id.recycler_leader);
        dateText = (TextView)findViewById(R.id.date);
        LinearLayoutManager  gridLayoutManager =new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The toolbar must be installed as the action bar before getSupportActionBar is called on
        // the next line.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The pattern gives an abbreviated month name, a two-digit day and a four-digit year,
        // using the device's default locale.
        SimpleDateFormat crunchifyFormat = new SimpleDateFormat("MMM dd, yyyy");
        // The task is kept in initTask only so onDestroy can cancel it.
        initTask = new LeaderBoardTask(LeaderBoard.this).execute();
        String currentDate = crunchifyFormat.format(new Date());
        dateText.setText(currentDate);
        loadPoints();

        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The click sound is started before leaving, from the same handler.
                AppHelper.playSound(LeaderBoard.this, R.raw.click2);
                onBackPressed();
            }
        });
    }
    /**
     * Returns true for every item, so any menu item counts as handled, not only home.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
    public final void dismissDialog() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppHelper.logScreen(LeaderBoard.this,"Spin-LeaderBoard");

    }

    @Override
    public void onDestroy() {
        // Cancelling stops onPostExecute from running, so neither task writes to views of a
        // destroyed activity; the loading dialog is closed here instead.
        super.onDestroy();
        dismissDialog();
        if(pointsTask != null){
            pointsTask.cancel(true);
        }
        if(initTask != null){
            initTask.cancel(true);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void loadPoints(){
        // Cleared before each load so a message left by an earlier failure is not read as this
        // one's; doInBackground writes it and onPostExecute reads it.
        errorMessage = "";
        // Held in pointsTask so onDestroy can cancel it before the result reaches the views.
        pointsTask = new AsyncTask() {
            @Override
            public Object doInBackground(Object... objects) {
                UserPoints userPoints;

                try {
                    // The auth key saved under the sharedPrefLogin preferences, key editorAuthKey,
                    // is sent with the request.
                    String strtext = AppUtil.getSharedPref(LeaderBoard.this,"sharedPrefLogin","editorAuthKey");

                    userPoints = ApiClient.getUserPoints(LeaderBoard.this,strtext);

                }catch (Exception e)
                {
                    // Any exception ends the request: its message is kept in errorMessage and a
                    // null result tells onPostExecute the call failed.
                    AppHelper.Logger.log("doInBackground getUserPoints: "+e.getMessage());
                    String message = e.getMessage();
                    errorMessage = message;
                    userPoints = null;

                }

                return userPoints;
            }

            @Override
            public void onPostExecute(Object o) {
                UserPoints userPoints = (UserPoints) o;
                super.onPostExecute(userPoints);
                if(userPoints !=null){
                    // An empty points list takes the else branch and shows zeros without storing
                    // anything.
                    if(userPoints.points.size() != 0){
                        List<PointItem> list = userPoints.points;
                        Map<String, PointStats> map = new HashMap<>();
                        // Later items with the same currency replace earlier ones in the map.
                        for(int i =0; i < list.size(); i++){
                            // Each currency maps to a PointStats built from that item's x, y and
                            // z.
                            map.put(((PointItem)list.get(i)).currency,new PointStats(((PointItem)list.get(i)).x,((PointItem)list.get(i)).y,((PointItem)list.get(i)).z));
                        }

                        // The int cast drops the fraction toward zero, so a z of 12.9 shows as 12
                        // and -0.5 shows as 0.
                        int tokenAmount = (int) ((PointStats)map.get("TOKEN")).z;
                        int coinAmount = (int) ((PointStats)map.get("COIN")).z;
                        int gemAmount = (int) ((PointStats)map.get("GEM")).z;


                        tokenText.setText(String.valueOf(tokenAmount));
                        coinText.setText(String.valueOf(coinAmount));
                        gemText.setText(String.valueOf(gemAmount));
                        // Coordinates are narrowed to float and passed along with the response's
                        // lastUpdated.
                        AppUtil.setTokenStats(LeaderBoard.this,(float) ((PointStats)map.get("TOKEN")).x,(float) ((PointStats)map.get("TOKEN")).y,(float) ((PointStats)map.get("TOKEN")).z,userPoints.lastUpdated);
                        AppUtil.setCoinStats(LeaderBoard.this,(float) ((PointStats)map.get("COIN")).x,(float) ((PointStats)map.get("COIN")).y,(float) ((PointStats)map.get("COIN")).z,userPoints.lastUpdated);
                        AppUtil.setGemStats(LeaderBoard.this,(float) ((PointStats)map.get("GEM")).x,(float) ((PointStats)map.get("GEM")).y,(float) ((PointStats)map.get("GEM")).z,userPoints.lastUpdated);

                    }else {
                        AppHelper.Logger.log("onPostExecute user points: this is null");
                        tokenText.setText(String.valueOf(0));
                        coinText.setText(String.valueOf(0));
                        gemText.setText(String.valueOf(0));
                    }

                }else{
                    // A null result means the request threw; zeros are shown and the stored stats
                    // are left as they were.
                    AppHelper.Logger.log("onPostExecute user point service: this is null");
                    tokenText.setText(String.valueOf(0));
                    coinText.setText(String.valueOf(0));
                    gemText.setText(String.valueOf(0));
                    // The null check covers exceptions without a message; only this exact text,
                    // ignoring case, opens the session dialog, and any other error just leaves the
                    // zeros.
                    if (errorMessage!=null && errorMessage.equalsIgnoreCase("UNKNOWN: Auth token expired")) {
                        AppHelper.Logger.log("onPostExecute: running dialog");
                        AppUtil.showSessionDialog(LeaderBoard.this);
                    }
                }
            }
        }.execute();
    }
}
