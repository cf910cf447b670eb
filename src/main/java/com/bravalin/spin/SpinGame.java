/*
 * Runs a wheel-spin betting screen where the player picks tokens, coins or gems, sets a stake on
 * the seek bar and taps one of three colour buttons. placeBet checks the stored balance and calls
 * submitSpin, which posts the bet through ApiClient on a background task. On success, animateWheel
 * turns the wheel to the server's landing angle, then grants the win and reloads balances through
 * loadUserPoints. A bet counter saved under "AdPreferences" is compared with a randomly drawn
 * rollTarget to decide when a rewarded ad is shown instead of an immediate grant. A self-repeating
 * 10-second handler task tallies the day's usage and reports whole minutes to the server.
 */
package com.bravalin.spin;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import c.c.a.f_2;
import c.c.a.i.i_2;
import c.c.a.s;
import c.c.a.u.n1;
import c.c.a.v;
import app.util.AppUtil;
import app.ui.InterstitialAdListener;
import app.ui.VideoCompletionListener;
import app.login.api.ApiClient;
import app.login.api.ApiResult;
import app.login.api.AppHelper;
import app.menu.ContactUsClickListener;
import app.menu.ContactUsMenuListener;
import app.menu.PointStats;
import app.menu.ExchangeClickListener;
import app.menu.FlyHighClickListener;
import app.menu.HelpClickListener;
import app.menu.LeaderBoardClickListener;
import app.menu.LoginClickListener;
import app.menu.MoneyMakerClickListener;
import app.menu.ProfileClickListener;
import app.menu.SecurityClickListener;
import app.menu.ShareClickListener;
import app.menu.TopicSubscribeListener;
import app.menu.TreasureHuntClickListener;
import app.text.TextBuilder;

import com.bravalin.spin.gogalogin.Util.ProgressBarCustom.RotateLoading;
import com.google.firebase.messaging.FirebaseMessaging;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import game.SpinResponse;

import points.PointItem;
import points.UserPoints;

import usage.AppUsageResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * One instance is the click, seek bar and touch listener for its own views, so onCreate registers
 * `this` for the colour buttons, currency labels, seek bar and wheel.
 */
public class SpinGame extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    public Button yellowButton, greenButton, blackButton;
    public ImageView wheel;
    public RelativeLayout wheelContainer;
    /**
     * Besides choosing which label and card are active, this decides which label placeBet reads
     * the stake from and which currency name it sends.
     */
    public int selectedType = 1; // 1: tokens, 2: coins, 3: gems
    public TextView coinLabel, gemLabel, tokenLabel, gemTotal, coinTotal, tokenTotal;
    /**
     * resultIndex holds the angle the wheel last stopped at and is the start angle of the next
     * spin; wheelAngle is the landing angle from the latest server response.
     */
    public int resultIndex = 0, wheelAngle = 0;
    public SeekBar betSeekBar;
    public boolean animationsEnabled = true;
    public RotateAnimation spinAnimation;
    /**
     * Replaced by a new MediaPlayer on each playSound call and released on completion, at the end
     * of a spin animation and in onDestroy.
     */
    public MediaPlayer player = new MediaPlayer();
    public boolean soundOn;
    public CardView coinCard, gemCard, tokenCard;
    public ImageView soundToggle;
    /**
     * Holds the latest spin request so placeBet can cancel a previous one before starting another,
     * and onDestroy can cancel it.
     */
    public AsyncTask spinTask;
    public String currencyName;
    /**
     * wonValue and currencyName keep the last server result until AppUtil.grantReward receives
     * them; touchAngle and lastAngle only serve the drag rotation in onTouch.
     */
    public double wonValue, touchAngle = 0, lastAngle = 0;
    public ProgressDialog progressDialog;
    /**
     * sessionCount counts bets since the last ad and is persisted under
     * "AdPreferences"/"sessionCount"; rollTarget is the count at which animateWheel shows a
     * rewarded ad.
     */
    public int  rollTarget = 0, sessionCount = 0;
    /**
     * Drives usageTimer; onPause removes all of its callbacks, and onResume posts the timer again.
     */
    public Handler handler = new Handler();
    public StartAppAd startAppAd;
    /**
     * rollSpinTarget draws rollTarget from minSpins up to minSpins + spinRange - 1, which is 5 to
     * 7 with these values.
     */
    public int minSpins = 5, spinRange = 3;
    public LinearLayout menuButton;
    /**
     * Written on the background thread in loadUserPoints and read in its onPostExecute to detect
     * an expired session.
     */
    public String lastError = "";
    public boolean pendingSave = false;

    //let Chartboost consume the back press first
    @Override
    public void onBackPressed() {
        v chartBoost = v.G;
        // A null v.G falls through to super.onBackPressed().
        if ( chartBoost == null ? false : chartBoost.C.c() ) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Registered in onCreate by putting it into cbListenerParams.g and passing that to v.c.
     */
    public f_2 adListener = new f_2() {
    };

    @Override
    public void onClick(View view) {
        // Colour buttons play a click and place a bet. Each currency label highlights itself,
        // lowers the previously selected card, raises its own card and resets the seek bar range
        // and colours.
        switch (view.getId()) {
            case R.id.yellowButton:
                AppHelper.playSound(this, R.raw.click_new);
                // The upper-cased colour name, here "YELLOW", is the colour string submitSpin
                // sends to the server.
                placeBet("yellow".toUpperCase());
                break;
            case R.id.greenButton:
                AppHelper.playSound(this, R.raw.click_new);
                placeBet("green".toUpperCase());
                break;
            case R.id.blackButton:
                AppHelper.playSound(this, R.raw.click_new);
                placeBet("black".toUpperCase());
                break;
            case R.id.tokenButton:
                AppHelper.playSound(this, R.raw.tap);
                tokenLabel.setBackgroundResource(R.drawable.selected_background);
                coinLabel.setBackgroundResource(R.drawable.background);
                gemLabel.setBackgroundResource(R.drawable.background);
                // Only the previously selected card is lowered; tapping the already selected label
                // matches neither branch and just replays the raise animation.
                if (selectedType == 2) {
                    lowerCard(coinCard);
                } else if (selectedType == 3) {
                    lowerCard(gemCard);
                }
                animationsEnabled = true;
                raiseCard(tokenCard);
                selectedType = 1;
                // Seek bar progress is stake minus one, so max 99 allows stakes 1 to 100 and
                // progress 9 means a stake of 10. selectedType is set first so onProgressChanged
                // updates this label.
                betSeekBar.setMax(99);
                betSeekBar.setProgress(9);
                // Set directly because setProgress fires no change callback when the progress
                // already equals 9.
                tokenLabel.setText(String.valueOf(10));
                betSeekBar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_red));
                betSeekBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#ff607b")));
                break;
            case R.id.coinButton:
                AppHelper.playSound(this, R.raw.tap);
                coinLabel.setBackgroundResource(R.drawable.selected_background);
                gemLabel.setBackgroundResource(R.drawable.background);
                tokenLabel.setBackgroundResource(R.drawable.background);
                if (selectedType == 1) {
                    lowerCard(tokenCard);
                } else if (selectedType == 3) {
                    lowerCard(gemCard);
                }
                animationsEnabled = true;
                raiseCard(coinCard);
                selectedType = 2;
                // Coin stakes run from 1 to 30, with a default of 3 (progress 2).
                betSeekBar.setMax(29);
                betSeekBar.setProgress(2);
                coinLabel.setText(String.valueOf(3));
                betSeekBar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_yellow));
                betSeekBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#f9da3d")));
                break;
            case R.id.gemButton:
                AppHelper.playSound(this, R.raw.tap);
                gemLabel.setBackgroundResource(R.drawable.selected_background);
                coinLabel.setBackgroundResource(R.drawable.background);
                tokenLabel.setBackgroundResource(R.drawable.background);
                if (selectedType == 1) {
                    lowerCard(tokenCard);
                } else if (selectedType == 2) {
                    lowerCard(coinCard);
                }
                animationsEnabled = true;
                raiseCard(gemCard);
                selectedType = 3;
                // Gem stakes run from 1 to 10, with a default of 1 (progress 0).
                betSeekBar.setMax(9);
                betSeekBar.setProgress(0);
                gemLabel.setText(String.valueOf(1));
                betSeekBar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb_green));
                betSeekBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#7dff01")));
                break;
        }
    }

    /**
     * Every 10 seconds, adds 10 to the day's usage seconds stored under
     * "appPreferences"/"appUsageSecs", restarting the count when the date changes.
     */
    public Runnable usageTimer = new Runnable() {
        @Override
        public void run() {
            int count = 0;
            if (SpinGame.this != null) {
                // The date is formatted in UTC with Locale.US, so the day rolls over at UTC
                // midnight whatever the device time zone is.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                SimpleDateFormat simpleDate = new SimpleDateFormat("MMM dd yyyy", Locale.US);
                String currentDate = simpleDate.format(calendar.getTime());
                String prevDate = AppUtil.readPref(SpinGame.this, "appPreferences", "currentDate");
                // A missing stored date is compared as "", so the first run starts a new day with
                // 10 seconds already counted.
                if (!(prevDate == null ? "" : prevDate).equalsIgnoreCase(currentDate)) {
                    AppUtil.saveValue(SpinGame.this, "appPreferences", "currentDate", currentDate);
                    AppUtil.saveValue(SpinGame.this, "appPreferences", "appUsageSecs", 10);
                    count = 10;
                } else {
                    count = SpinGame.this.getApplicationContext().getSharedPreferences("appPreferences", 0).getInt("appUsageSecs", 0) + 10;
                    AppUtil.saveValue(SpinGame.this, "appPreferences", "appUsageSecs", count);
                }
            }
            System.out.println("TimeUsed: " + count);
            // Reports only at exact multiples of 60 seconds, sending the day's running total in
            // minutes. For example, 60 sends 1 and 120 sends 2, while 70 sends nothing.
            if (count > 0 && count % 60 == 0) {
                //log minutes
                int minutes = count / 60;
                syncUsageTime(minutes);
            }
            // Reschedules itself, so the loop runs until onPause clears the handler; onResume
            // starts it again.
            handler.postDelayed(this, 10000);
        }
    };

    /**
     * Binds views, starts the balance fetch, restores the bet counter, wires every listener, sizes
     * the wheel on normal-size screens, then sets up the menu popup, the sound toggle and the ad
     * and messaging SDKs.
     */
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_game_mid );
        yellowButton = findViewById( R.id.yellowButton );
        greenButton = findViewById( R.id.greenButton );
        blackButton = findViewById( R.id.blackButton );
        wheel = findViewById( R.id.wheel );
        wheelContainer = findViewById( R.id.wheelContainer );
        FrameLayout mainFrameLayout = findViewById( R.id.mainLayout );
        coinLabel = findViewById( R.id.coinButton );
        gemLabel = findViewById( R.id.gemButton );
        tokenLabel = findViewById( R.id.tokenButton );
        betSeekBar = findViewById( R.id.seekBar );
        tokenCard = findViewById( R.id.tokenCard );
        gemCard = findViewById( R.id.gemCard );
        coinCard = findViewById( R.id.coinCard );
        ImageView wheelPointer = findViewById( R.id.wheel_pointer );
        Toolbar toolbar = findViewById( R.id.toolbar );
        gemTotal = findViewById( R.id.gem_total );
        coinTotal = findViewById( R.id.coin_total );
        tokenTotal = findViewById( R.id.token_total );
        soundToggle = findViewById( R.id.sound_btn );
        menuButton = findViewById( R.id.menu_btn );
        // Runs asynchronously, so totals and card states change again once the server answers.
        loadUserPoints();

        // Read from preferences so bets placed in earlier sessions still count toward the ad
        // target.
        sessionCount = getApplicationContext().getSharedPreferences( "AdPreferences", 0 ).getInt( "sessionCount", 0 );
        System.out.println( sessionCount );
        // Also writes sessionCount back to preferences unchanged.
        rollSpinTarget();
        soundOn = AppUtil.getSharedBoolean( SpinGame.this, "settingPreferences", "soundOn" );
        yellowButton.setOnClickListener( this );
        greenButton.setOnClickListener( this );
        blackButton.setOnClickListener( this );
        coinLabel.setOnClickListener( this );
        gemLabel.setOnClickListener( this );
        tokenLabel.setOnClickListener( this );
        betSeekBar.setOnSeekBarChangeListener( this );
        resultIndex = 0;
        // Matches the default selectedType of 1, so the token card starts raised.
        raiseCard( tokenCard );
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( displayMetrics );
        int metricsHeight = displayMetrics.heightPixels;
        RelativeLayout.LayoutParams layoutParams = ( RelativeLayout.LayoutParams ) wheelContainer.getLayoutParams();

        // Only SCREENLAYOUT_SIZE_NORMAL (value 2) resizes the wheel container to a square of
        // (heightPixels / N) * 2, passed to dpToPx. For example, 2340 px high gives (2340/12)*2 =
        // 390, 1600 gives (1600/14)*2 = 228, and 1280 gives (1280/10)*2 = 256.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean isNormalScreen = ( screenSize == 2 );
        if ( isNormalScreen ) {
            if ( metricsHeight > 1950 ) {
                int heightDP = ( metricsHeight / 12 ) * 2;
                layoutParams.height = AppHelper.dpToPx( heightDP );
                layoutParams.width = AppHelper.dpToPx( heightDP );

            } else if ( metricsHeight > 1300 ) {
                int heightDP = ( metricsHeight / 14 ) * 2;
                layoutParams.height = AppHelper.dpToPx( heightDP );
                layoutParams.width = AppHelper.dpToPx( heightDP );
            } else {
                int heightDP = ( metricsHeight / 10 ) * 2;
                layoutParams.height = AppHelper.dpToPx( heightDP );
                layoutParams.width = AppHelper.dpToPx( heightDP );
            }
            wheelContainer.setLayoutParams( layoutParams );
        }
        // At this point it uses the locally stored balances, because loadUserPoints has not
        // returned yet.
        updateCardStates();
        // Setting progress to 0 and then 9 forces a real change, so onProgressChanged fills in the
        // default texts: stake 10, "WIN 20" on yellow and black, and "WIN 50" on green.
        betSeekBar.setMax( 100 - 1 );
        betSeekBar.setProgress( 0 );
        betSeekBar.setProgress( 10 - 1 );
        wheel.setOnTouchListener( this );

        // Builds a new popup on every tap. Each menu row gets a listener that receives this
        // activity and the popup.
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = SpinGame.this;
                LinearLayout menuLayout = SpinGame.this.menuButton;
                PopupWindow popupWindow;
                popupWindow = new PopupWindow( context );
                View inflatedView = SpinGame.this.getLayoutInflater().inflate( R.layout.popup_menu, null );
                popupWindow.setContentView( inflatedView );
                // -2 is WRAP_CONTENT for both height and width.
                popupWindow.setHeight( -2 );
                popupWindow.setWidth( -2 );
                popupWindow.setOutsideTouchable( true );
                popupWindow.setAnimationStyle( R.style.Animation );
                popupWindow.setFocusable( true );
                // A background drawable, together with the outside-touchable and focusable
                // settings, lets a touch outside the popup dismiss it.
                popupWindow.setBackgroundDrawable( new BitmapDrawable() );
                popupWindow.showAsDropDown( menuLayout );
                LinearLayout profileMenu = (LinearLayout) inflatedView.findViewById( R.id.profile_menu );
                LinearLayout contactUsMenu = (LinearLayout) inflatedView.findViewById( R.id.contactUs_menu );
                LinearLayout exchangeMenu = (LinearLayout) inflatedView.findViewById( R.id.exchange_menu );
                LinearLayout loginMenu = (LinearLayout) inflatedView.findViewById( R.id.login_menu );
                LinearLayout moneyMakerMenu = (LinearLayout) inflatedView.findViewById( R.id.moneyMaker_menu );
                LinearLayout treasureHuntMenu = (LinearLayout) inflatedView.findViewById( R.id.treasureHunter_menu );
                LinearLayout flyHighMenu = (LinearLayout) inflatedView.findViewById( R.id.flyHigh_menu );
                LinearLayout scoreBoardMenu = (LinearLayout) inflatedView.findViewById( R.id.score_board_menu );
                LinearLayout helpMenu = (LinearLayout) inflatedView.findViewById( R.id.help_menu );
                LinearLayout shareMenu = (LinearLayout) inflatedView.findViewById( R.id.share_menu );
                LinearLayout faqLinkMenu = (LinearLayout) inflatedView.findViewById( R.id.faq_link_menu );
                LinearLayout securityMenu = (LinearLayout) inflatedView.findViewById( R.id.security_menu );
                profileMenu.setOnClickListener( new ProfileClickListener( SpinGame.this, popupWindow ) );
                shareMenu.setOnClickListener( new ShareClickListener( SpinGame.this, popupWindow ) );
                exchangeMenu.setOnClickListener( new ExchangeClickListener( SpinGame.this, popupWindow ) );
                contactUsMenu.setOnClickListener( new ContactUsMenuListener( SpinGame.this, popupWindow ) );
                loginMenu.setOnClickListener( new LoginClickListener( SpinGame.this, popupWindow ) );
                moneyMakerMenu.setOnClickListener( new MoneyMakerClickListener( SpinGame.this, popupWindow ) );
                treasureHuntMenu.setOnClickListener( new TreasureHuntClickListener( SpinGame.this, popupWindow ) );
                flyHighMenu.setOnClickListener( new FlyHighClickListener( SpinGame.this, popupWindow ) );
                scoreBoardMenu.setOnClickListener( new LeaderBoardClickListener( SpinGame.this, popupWindow ) );
                helpMenu.setOnClickListener( new HelpClickListener( SpinGame.this, popupWindow ) );
                faqLinkMenu.setOnClickListener( new ContactUsClickListener( SpinGame.this, popupWindow ) );
                securityMenu.setOnClickListener( new SecurityClickListener( SpinGame.this, popupWindow ) );
            }
        } );

        //check sound preference
        if ( soundOn ) {
            soundToggle.setBackgroundResource( R.drawable.ic_mute_sound3 );
        } else {
            soundToggle.setBackgroundResource( R.drawable.ic_mute_sound2 );
        }
        soundToggle.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                //toggle sound
                soundOn ^= true;
                if ( soundOn ) {
                    soundToggle.setBackgroundResource( R.drawable.ic_mute_sound3 );
                } else {
                    soundToggle.setBackgroundResource( R.drawable.ic_mute_sound2 );
                }
                // Saved under the same key that playSound and onCreate read, so the choice affects
                // the next spin sound and survives restarts.
                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences( "settingPreferences", 0 ).edit();
                editor.putBoolean( "soundOn", soundOn );
                editor.apply();
                AppHelper.playSound( SpinGame.this, R.raw.swoosh );
            }
        } );

        //init chart boost
        Context context = getApplicationContext();
        s cbParams = new s( 0 );
        cbParams.h = context;
        cbParams.i = "YOUR_CHARTBOOST_APP_ID";
        cbParams.j = "YOUR_CHARTBOOST_APP_SIGNATURE";
        v.c( cbParams );

        //set user id
        String userId = String.valueOf( AppUtil.loadUserData( this ).userId );
        s cbUserIdParams = new s( 6 );
        cbUserIdParams.e = userId;
        v.c( cbUserIdParams );

        //cache chart boost ad
        String location = "Game Screen";
        a.b.a.o.i_2.b( location );

        int rewardSdkVersion = Build.VERSION.SDK_INT;
        v chartBoost = v.G;
        // Nothing is posted or executed unless v.G is non-null and both checks pass. An empty
        // location takes the INVALID_LOCATION branch. showRewardAd repeats this pattern with other
        // fields.
        if ( chartBoost != null && a.b.a.o.i_2.c() && v.c() ) {
            if ( n1.b.a( location ) ) {
                c.c.a.h.a_2.b( "Chartboost", "cacheInterstitial location cannot be empty" );
                chartBoost.B.post( chartBoost.v_2.new a_2( 4, location, c.c.a.i.a_2.b_2.INVALID_LOCATION, null, false, "" ) );
            } else {
                i_2 behavior = chartBoost.a();
                if ( ( behavior.p && behavior.q ) || ( behavior.e && behavior.f ) ) {
                    final c.c.a.u.s.a_2 task = chartBoost.u.new a_2( 3, location, null, null );
                    chartBoost.q.execute( task );
                } else {
                    chartBoost.b().post( chartBoost.v_2.new a_2( 4, location, c.c.a.i.a_2.b_2.END_POINT_DISABLED, null, false, "" ) );
                }
            }
        }
        f_2 cbListener = adListener;
        s cbListenerParams = new s( 8 );
        cbListenerParams.g = cbListener;
        v.c( cbListenerParams );


        // startAppAd is the fallback that showRewardAd uses when no other video is ready, and
        // onPause forwards the pause to it.
        String accountId = getString(R.string.start_app_id);
        //init StartApp
        StartAppSDK.init(this,accountId , false);
        //Disable Show On Back
        StartAppAd.disableAutoInterstitial();
        //Disable Splash
        StartAppAd.disableSplash();
        //set gdpr consent
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), false);
        //init ad
        startAppAd = new StartAppAd(this);
        //listen for video completion
        startAppAd.setVideoListener(new VideoCompletionListener(this));
        //subscribe to the Spin topic
        FirebaseMessaging.getInstance().subscribeToTopic("Spin").addOnCompleteListener(new TopicSubscribeListener());
    }

    /**
     * Any currency with a stored balance below 1 has its label disabled and its card faded to 0.3
     * alpha. This does not change selectedType, so placeBet's own balance check still applies.
     */
    public final void updateCardStates() {
        if ( AppUtil.getGems( SpinGame.this ) < 1 ) {
            gemLabel.setEnabled( false );
            gemLabel.setClickable( false );
            gemCard.setAlpha( 0.3f );
        } else {
            gemLabel.setEnabled( true );
            gemLabel.setClickable( true );
            gemCard.setAlpha( 1f );
        }
        if ( AppUtil.getCoins( SpinGame.this ) < 1 ) {
            coinLabel.setEnabled( false );
            coinLabel.setClickable( false );
            coinCard.setAlpha( 0.3f );
        } else {
            coinLabel.setEnabled( true );
            coinLabel.setClickable( true );
            coinCard.setAlpha( 1f );
        }
        if ( AppUtil.getTokens( SpinGame.this ) < 1 ) {
            tokenLabel.setEnabled( false );
            tokenLabel.setClickable( false );
            tokenCard.setAlpha( 0.3f );
        } else {
            tokenLabel.setEnabled( true );
            tokenLabel.setClickable( true );
            tokenCard.setAlpha( 1f );
        }
    }

    /**
     * Fetches balances with the saved auth key on a background thread and indexes them by currency
     * name. It then shows the z values of TOKEN, COIN and GEM as totals and stores each x, y, z
     * with lastUpdated before refreshing the cards. A null result or an empty list shows zeros.
     */
    @SuppressLint("StaticFieldLeak")
    public void loadUserPoints() {
        // Cleared before each request so an error from an earlier call cannot open the session
        // dialog.
        lastError = "";
        AsyncTask exchangeCoinTask = new AsyncTask<String, Void, UserPoints>() {
            @Override
            protected UserPoints doInBackground( String... params ) {
                UserPoints userPoints = null;
                try {
                    String editorAuthKey = AppUtil.getSharedPref( SpinGame.this, "sharedPrefLogin", "editorAuthKey" );
                    userPoints = ApiClient.getUserPoints( SpinGame.this, editorAuthKey );
                } catch ( Exception e ) {
                    AppHelper.Logger.log( "doInBackground getUserPoints: " + e.getMessage() );
                    // Only this catch sets lastError, so a null result without an exception never
                    // opens the session dialog.
                    lastError = e.getMessage();
                }
                return userPoints;
            }

            @Override
            protected void onPostExecute( UserPoints userPoints ) {
                super.onPostExecute( userPoints );
                if ( userPoints != null ) {
                    if ( userPoints.points.size() != 0 ) {
                        List < PointItem > pointItem = userPoints.points;
                        AppHelper.Logger.log( "onPostExecute: " + pointItem.get( 0 ).z );
                        Map < String, PointStats > pointItemMap = new HashMap <>();
                        for ( int i = 0; i < pointItem.size(); i++ ) {
                            // If two items share a currency name, the later one replaces the
                            // earlier in the map.
                            pointItemMap.put( pointItem.get( i ).currency, new PointStats( pointItem.get( i ).x, pointItem.get( i ).y, pointItem.get( i ).z ) );
                        }
                        // The float z is cast to int, dropping any fraction before display.
                        int tokenCount = ( int ) pointItemMap.get( "TOKEN" ).z;
                        int coinCount = ( int ) pointItemMap.get( "COIN" ).z;
                        int gemCount = ( int ) pointItemMap.get( "GEM" ).z;
                        System.out.println( tokenCount + ":" + coinCount + ":" + gemCount );

                        tokenTotal.setText( AppHelper.formatCurrency( tokenCount ) );
                        tokenTotal.setText( AppHelper.formatCurrency( tokenCount ) );
                        coinTotal.setText( AppHelper.formatCurrency( coinCount ) );
                        gemTotal.setText( AppHelper.formatCurrency( gemCount ) );

                        // These stored stats are what AppUtil.getTokens, getCoins and getGems are
                        // checked against by updateCardStates and placeBet in this class.
                        AppUtil.setTokenStats( SpinGame.this, ( float ) pointItemMap.get( "TOKEN" ).x, ( float ) pointItemMap.get( "TOKEN" ).y, ( float ) pointItemMap.get( "TOKEN" ).z, userPoints.lastUpdated );
                        AppUtil.setCoinStats( SpinGame.this, ( float ) pointItemMap.get( "COIN" ).x, ( float ) pointItemMap.get( "COIN" ).y, ( float ) pointItemMap.get( "COIN" ).z, userPoints.lastUpdated );
                        AppUtil.setGemStats( SpinGame.this, ( float ) pointItemMap.get( "GEM" ).x, ( float ) pointItemMap.get( "GEM" ).y, ( float ) pointItemMap.get( "GEM" ).z, userPoints.lastUpdated );
                        //enable or disable the currency cards by balance
                        updateCardStates();

                    } else {
                        AppHelper.Logger.log( "onPostExecute user points: this is null" );
                        // On an empty list only the display is zeroed; stored stats and card
                        // states stay as they were.
                        tokenTotal.setText( String.valueOf( 0 ) );
                        coinTotal.setText( String.valueOf( 0 ) );
                        gemTotal.setText( String.valueOf( 0 ) );
                    }
                } else {
                    AppHelper.Logger.log( "onPostExecute user point service: this is null" );
                    tokenTotal.setText( String.valueOf( 0 ) );
                    coinTotal.setText( String.valueOf( 0 ) );
                    gemTotal.setText( String.valueOf( 0 ) );
                    // Only this exact message, ignoring case, leads to AppUtil.showSessionDialog.
                    if ( lastError != null && lastError.equalsIgnoreCase( "UNKNOWN: Auth token expired" ) ) {
                        AppHelper.Logger.log( "onPostExecute: running dialog" );
                        AppUtil.showSessionDialog( SpinGame.this );
                    }
                }
            }
        };
        exchangeCoinTask.execute( new String[0] );
    }

    /**
     * Uses the "Game Screen" video if chartBoost.y.b(location) returns non-null. Otherwise it asks
     * for that location to be cached again and loads a StartApp rewarded video with an
     * InterstitialAdListener. Both paths end by drawing a new rollTarget.
     */
    public final void showRewardAd() {
        String location = "Game Screen";
        boolean videoCached = false;
        v chartBoost = v.G;
        if ( chartBoost != null && a.b.a.o.i_2.c() && chartBoost.y.b( location ) != null ) {
            videoCached = true;
        }
        if ( videoCached ) {
            //show chart boost ad
            System.out.println( "Ad Showing" );
            int rewardSdkVersion = Build.VERSION.SDK_INT;
            v rewardChartboost = v.G;
            if ( rewardChartboost != null && a.b.a.o.i_2.c() && v.c() ) {
                if ( n1.b.a( location ) ) {
                    c.c.a.h.a_2.b( "Chartboost", "showRewardedVideo location cannot be empty" );
                    rewardChartboost.B.post( rewardChartboost.z.new a_2( 4, location, c.c.a.i.a_2.b_2.INVALID_LOCATION, null, true, "" ) );
                } else {
                    i_2 rewardBehavior = rewardChartboost.A.get();
                    if ( ( rewardBehavior.p && rewardBehavior.t ) || ( rewardBehavior.e && rewardBehavior.i ) ) {
                        final c.c.a.u.s.a_2 task = rewardChartboost.y.new a_2( 4, location, null, null );
                        rewardChartboost.q.execute( task );
                    } else {
                        rewardChartboost.B.post( rewardChartboost.z.new a_2( 4, location, c.c.a.i.a_2.b_2.END_POINT_DISABLED, null, true, "" ) );
                    }
                }
            }
        } else {
            System.out.println( "no Video ads Found" );
            a.b.a.o.i_2.b("Game Screen");
            startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new InterstitialAdListener(SpinGame.this));
        }
        // Draws a fresh target so the next ad comes only after another full run of bets.
        rollSpinTarget();
    }

    /**
     * nextInt(spinRange) returns 0 to spinRange - 1, so with 5 and 3 the target is 5, 6 or 7.
     * Saving sessionCount here persists the 0 that animateWheel sets just before showRewardAd.
     */
    public final void rollSpinTarget() {
        Random randomGenerator = new Random();
        int minimum = minSpins;
        rollTarget = randomGenerator.nextInt( spinRange ) + minimum;
        AppUtil.saveValue(this, "AdPreferences", "sessionCount", sessionCount); //save to preferences
        System.out.println( "Count: " + rollTarget );
    }

    /**
     * Reads the sound preference fresh, so a toggle takes effect on the next spin.
     * MediaPlayer.create can return null, hence the check before start.
     */
    public final void playSound() {
        //play sound
        boolean soundOn = AppUtil.getSharedBoolean( SpinGame.this, "settingPreferences", "soundOn" );
        if ( soundOn ) {
            player = MediaPlayer.create( SpinGame.this, R.raw.cartoon_boing_sfx );
            if ( player != null ) {
                player.start();
                player.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion( MediaPlayer mp ) {
                        player.release();
                    }
                } );
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void fetchSpinState() {
        // Starts a SpinGameStateTask for this activity; onResume calls it when pendingSave is set.
        new SpinGameStateTask(this).execute();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When pendingSave is set on resume, this triggers fetchSpinState and passes the last win
        // to AppUtil.grantReward. The flag is cleared either way.
        if(pendingSave) {
            fetchSpinState();
            AppUtil.grantReward(SpinGame.this,wonValue,currencyName);
        }
        pendingSave = false;
        // Restarts the usage loop that onPause stopped; the first tick comes 10 seconds later.
        handler.postDelayed( usageTimer, 10000 );
        //log screen view
        AppHelper.logScreen(this, "Spin-PlayBoard");
    }

    /**
     * Moves the card 25 px up and keeps it there through fillAfter. Clearing any running animation
     * first means the new one starts from the card's laid-out position.
     */
    public final void raiseCard( CardView cardView ) {
        cardView.clearAnimation();
        Animation moveUpAnimation = new TranslateAnimation( 0, 0, 0, -25 );
        moveUpAnimation.setDuration( 200 );
        moveUpAnimation.setFillAfter( true );
        cardView.startAnimation( moveUpAnimation );
    }

    /**
     * Reverses raiseCard by animating from -25 px back to 0, but only while animationsEnabled is
     * true.
     */
    public final void lowerCard( CardView cardView ) {
        if ( animationsEnabled ) {
            cardView.clearAnimation();
            Animation moveDownAnimation = new TranslateAnimation( 0, 0, -25, 0 );
            moveDownAnimation.setDuration( 200 );
            moveDownAnimation.setFillAfter( true );
            cardView.startAnimation( moveDownAnimation );
        }
    }

    /**
     * The stake is progress + 1; yellow and black show 2 times the stake and green 5 times. For
     * example, progress 4 gives stake 5, "WIN 10" and "WIN 25". The three branches differ only in
     * which label shows the stake.
     */
    @Override
    public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser ) {
        if ( selectedType == 1 ) {
            int thresholdPercent = ( ( progress + 1 ) );
            yellowButton.setText( "WIN " + AppHelper.formatCurrency( thresholdPercent * 2 ) );
            blackButton.setText( "WIN " + AppHelper.formatCurrency( thresholdPercent * 2 ) );
            greenButton.setText( "WIN " + AppHelper.formatCurrency( thresholdPercent * 5 ) );
            tokenLabel.setText( AppHelper.formatCurrency( thresholdPercent ) );
        } else if ( selectedType == 2 ) {
            int thresholdPercent = ( ( progress + 1 ) );
            yellowButton.setText( "WIN " + AppHelper.formatCurrency( thresholdPercent * 2 ) );
            blackButton.setText( "WIN " + AppHelper.formatCurrency( thresholdPercent * 2 ) );
            greenButton.setText( "WIN " + AppHelper.formatCurrency( thresholdPercent * 5 ) );
            coinLabel.setText( AppHelper.formatCurrency( thresholdPercent ) );
        } else if ( selectedType == 3 ) {
            int thresholdPercent = ( ( progress + 1 ) );
            yellowButton.setText( "WIN " + AppHelper.formatCurrency( thresholdPercent * 2 ) );
            blackButton.setText( "WIN " + AppHelper.formatCurrency( thresholdPercent * 2 ) );
            greenButton.setText( "WIN " + AppHelper.formatCurrency( thresholdPercent * 5 ) );
            gemLabel.setText( AppHelper.formatCurrency( thresholdPercent ) );
        }
    }

    @Override
    public void onStartTrackingTouch( SeekBar seekBar ) {
    }

    @Override
    public void onStopTrackingTouch( SeekBar seekBar ) {
    }

    /**
     * While a finger moves on the wheel, the wheel is turned to face the touch point. Returning
     * true keeps the move events coming.
     */
    @Override
    public boolean onTouch( View view, MotionEvent motionEvent ) {
        float centerX = wheel.getWidth() / 2;
        float centerY = wheel.getHeight() / 2;
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        if ( motionEvent.getAction() == MotionEvent.ACTION_MOVE ) {
            AppHelper.Logger.log( "MOVe " + touchAngle );
            // atan2(x - cx, cy - y) gives 0 degrees straight above the centre and grows clockwise.
            // A touch directly right of the centre gives atan2(dx, 0) = 90.
            touchAngle = Math.toDegrees( Math.atan2( x - centerX, centerY - y ) );
            // A zero-duration rotation from and to the same angle, pivoted at the view's centre
            // (type 2, 0.5), with fillAfter pins the wheel there. animateWheel ignores this angle
            // and starts from resultIndex.
            RotateAnimation rotateAnimation = new RotateAnimation( ( float ) ( lastAngle = touchAngle ), ( float ) lastAngle, 2, 0.5f, 2, 0.5f );
            rotateAnimation.setDuration( 0 );
            rotateAnimation.setFillEnabled( true );
            rotateAnimation.setFillAfter( true );
            wheel.startAnimation( rotateAnimation );
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
        if ( handler != null ) {
            // Passing null removes every pending post, which stops usageTimer until onResume posts
            // it again.
            handler.removeCallbacksAndMessages( null );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if ( spinTask != null ) {
            spinTask.cancel( true );
        }
        if ( player != null ) {
            player.release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * onPreExecute clears the last win, disables the wheel and buttons and shows a non-cancelable
     * progress dialog. The background step sends the bet with the saved auth key. onPostExecute
     * closes the dialog and either animates the result or shows an error and re-enables the
     * buttons.
     */
    @SuppressLint("StaticFieldLeak")
    public final void submitSpin(final String color, final String currency, final double bet) {
        spinTask = new AsyncTask < Void, Void, ApiResult >() {
            @Override
            protected ApiResult doInBackground( Void ... params ) {
                ApiResult apiResult = null;
                try {
                    String editorAuthKey = AppUtil.getSharedPref( SpinGame.this, "sharedPrefLogin", "editorAuthKey" );
                    apiResult = ApiClient.spinTheBoard(SpinGame.this, editorAuthKey, color, currency, bet);
                } catch ( Exception e ) {
                    AppHelper.Logger.log("doInBackground spinTheBoard: " + e.getMessage());
                }
                return apiResult;
            }

            @Override
            protected void onPostExecute(ApiResult apiResult) {
                super.onPostExecute(apiResult);
                // Closed before the branches, so the dialog goes away on every outcome.
                dismissProgress(SpinGame.this);
                if ( apiResult != null ) {

                    // Checked in order: a client exception, then a successful response carrying
                    // data, then a server error for showGrpcError. A null result means the call
                    // threw in doInBackground.
                    if ( apiResult.exception != null ) {
                        AppUtil.showDialog( SpinGame.this, "goga", "Oops!", "Something went wrong. Please try again", "OKAY", "red" );
                        enableSpinButtons( SpinGame.this );
                    } else if ( apiResult.apiError == null ) {
                        SpinResponse state = ( SpinResponse ) apiResult.data;
                        if ( state != null ) {
                            currencyName = state.currencyName;
                            // The server angle is truncated to an int degree before it is used as
                            // the landing angle.
                            wheelAngle = ( int ) state.wheelAngle;
                            wonValue = ( double ) state.currencyWonValue;

                            Log.d("ContentValues", "onPostExecute: \"currencyWonValue\": "+wonValue+", \"WheelAngle\": "+wheelAngle+",\"currencyName\": "+currencyName);
                            // Starts from resultIndex, the previous landing angle, so the wheel
                            // appears to continue from where it last stopped.
                            animateWheel(resultIndex, wheelAngle);
                        } else {
                            AppUtil.showDialog( SpinGame.this, "goga", "Oops!", "No response from server. Please try again", "OKAY", "red" );
                            enableSpinButtons( SpinGame.this );
                        }
                    } else {
                        AppHelper.showGrpcError( SpinGame.this, apiResult );
                        enableSpinButtons( SpinGame.this );
                    }
                } else {
                    AppUtil.showDialog( SpinGame.this, "goga", "Oops!", "No response from server. Please try again", "OKAY", "red" );
                    enableSpinButtons( SpinGame.this );
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Cleared so a failed request cannot hand a previous win to grantReward.
                currencyName = null;
                wonValue = 0.0;
                wheel.setEnabled( false );
                yellowButton.setEnabled( false );
                yellowButton.setAlpha( 0.4f );
                greenButton.setEnabled( false );
                greenButton.setAlpha( 0.4f );
                blackButton.setEnabled( false );
                blackButton.setAlpha( 0.4f );
                // Any dialog still showing is closed before the field is replaced, so the old one
                // is not left on screen.
                if ( progressDialog != null && progressDialog.isShowing() ) {
                    progressDialog.dismiss();
                }

                progressDialog = ProgressDialog.show(
                        SpinGame.this, null, null, false, true );
                TextBuilder.setStatusBarColor( 0, progressDialog.getWindow() );

                // The custom layout replaces the default content, and its RotateLoading view is
                // started by hand.
                progressDialog.setContentView( R.layout.dialog_spin_progress );
                final RotateLoading rotateLoading = ( RotateLoading ) progressDialog.findViewById( R.id.rotate_loadingSpin );
                rotateLoading.start();
                progressDialog.setCancelable( false );
                progressDialog.show();
            }
        }.execute();
    }

    /**
     * Rotates from currentAngle to landingAngle + 1800, adding five full turns, over 7 seconds
     * while slowing down. For example, from 45 to a landing of 120, the wheel turns from 45 to
     * 1920 degrees and comes to rest at 120 mod 360.
     */
    public void animateWheel(int currentAngle, final int landingAngle) {
        spinAnimation = new RotateAnimation(
                currentAngle, landingAngle + 1800, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f );
        spinAnimation.setFillAfter( true );
        spinAnimation.setDuration( 7000 );
        spinAnimation.setInterpolator( new DecelerateInterpolator() );
        wheel.startAnimation( spinAnimation );
        spinAnimation.setAnimationListener( new Animation.AnimationListener() {
            @Override
            public void onAnimationStart( Animation animation ) {
                playSound();
            }

            @Override
            public void onAnimationEnd( Animation animation ) {
                // Saved so the next spin starts from the angle the wheel is showing.
                resultIndex = landingAngle;
                Log.d( "ContentValues", "onAnimationEnd: animation done" );
                enableSpinButtons( SpinGame.this );
                // Reloads balances from the server after every spin, whichever reward path
                // follows.
                loadUserPoints();
                // Every rollTarget spins an ad is shown instead of calling grantReward right away.
                // sessionCount is raised in placeBet, so refused bets count too.
                if(sessionCount >= rollTarget) {
                    sessionCount = 0; //reset counter
                    pendingSave = false;
                    showRewardAd();
                }
                else{
                    AppUtil.grantReward(SpinGame.this,wonValue,currencyName);
                }
                if ( player != null ) {
                    player.release();
                }
                // Re-enabled here as well as in enableSpinButtons.
                wheel.setEnabled( true );
            }

            @Override
            public void onAnimationRepeat( Animation animation ) {
                // With the default repeat count of zero this callback does not run.
                wheel.clearAnimation();
            }
        } );
    }

    /**
     * Reads the stake from the selected currency's label, checks it against the stored balance and
     * either shows an insufficient-funds dialog or submits the spin.
     */
    public final void placeBet(String color) {
        // The counter is raised and saved before the balance check, so refused bets also
        // count toward the ad target.
        sessionCount++;
        AppUtil.saveValue(this, "AdPreferences", "sessionCount", sessionCount); //save to preferences
        // Cancelling any earlier request keeps its onPostExecute from animating after the new bet
        // starts.
        if ( spinTask != null ) {
            spinTask.cancel( true );
        }
        if ( selectedType == 1 ) {
            // Whitespace is removed before parsing; the label must then hold only digits for
            // Integer.valueOf to succeed.
            String tokenAmount = tokenLabel.getText().toString().replaceAll( "\\s+", "" );
            int token_bet = Integer.valueOf( tokenAmount );
            // The spin is refused when AppUtil.getTokens is below the bet or is zero. The other two
            // currencies do the same with AppUtil.getCoins and AppUtil.getGems.
            if ( AppUtil.getTokens( SpinGame.this ) < token_bet || AppUtil.getTokens( SpinGame.this ) == 0 ) {
                AppUtil.showDialog( SpinGame.this, "goga", "Oops!", getString( R.string.insufficient_tokens ), "OKAY", "red" );
            } else {
                // The currency names sent here, "TOKEN", "COIN" and "GEM", are the same keys
                // loadUserPoints reads from the server's point list.
                double currency_bet = token_bet;
                submitSpin( color, "TOKEN", currency_bet );
            }
        } else if ( selectedType == 2 ) {
            String coin_amount = coinLabel.getText().toString().replaceAll( "\\s+", "" );
            int coinBet = Integer.valueOf( coin_amount );
            if ( AppUtil.getCoins( SpinGame.this ) < coinBet || AppUtil.getCoins( SpinGame.this ) == 0 ) {
                AppUtil.showDialog( SpinGame.this, "goga", "Oops!", getString( R.string.insufficient_coins ), "OKAY", "red" );
            } else {
                double coin_bet = coinBet;
                submitSpin( color, "COIN", coin_bet );
            }
        } else if ( selectedType == 3 ) {
            String gem_amount = gemLabel.getText().toString().replaceAll( "\\s+", "" );
            int gemBet = Integer.valueOf( gem_amount );
            if ( AppUtil.getGems( SpinGame.this ) < gemBet || AppUtil.getGems( SpinGame.this ) == 0 ) {
                AppUtil.showDialog( SpinGame.this, "goga", "Oops!", getString( R.string.insufficient_gems ), "OKAY", "red" );
            } else {
                double gem_bet = gemBet;
                submitSpin( color, "GEM", gem_bet );
            }
        }
    }


    /**
     * Restores what submitSpin's onPreExecute disabled: all three buttons at full alpha and the
     * wheel. It is static so code holding only the activity reference can call it.
     */
    public static void enableSpinButtons( SpinGame game ) {
        game.yellowButton.setEnabled( true );
        game.yellowButton.setAlpha( 1f );
        game.greenButton.setEnabled( true );
        game.greenButton.setAlpha( 1f );
        game.blackButton.setEnabled( true );
        game.blackButton.setAlpha( 1f );
        game.wheel.setEnabled( true );
    }

    /**
     * Does nothing when no dialog exists or it is already hidden. It is static so
     * SpinGameStateTask can call it with its stored activity.
     */
    public static void dismissProgress(SpinGame spinGame) {
        ProgressDialog progressDialog = spinGame.progressDialog;
        if ( progressDialog != null && progressDialog.isShowing() ) {
            progressDialog.dismiss();
        }
    }

    //sends the used minutes and stores the time used returned by the server
    @SuppressLint("StaticFieldLeak")
    public final void syncUsageTime(final int minutePassed) {
        // Any exception leaves the result null, and then nothing is stored locally.
        AsyncTask exchangeCoinTask = new AsyncTask < Void, Void, ApiResult >() {
            @Override
            protected ApiResult doInBackground(Void ... params) {
                ApiResult apiResult = null;
                try {
                    String editorAuthKey = AppUtil.getSharedPref(SpinGame.this, "sharedPrefLogin", "editorAuthKey");
                    apiResult = ApiClient.storeUsage(SpinGame.this, editorAuthKey, minutePassed, false);
                } catch (Exception e) { }
                return apiResult;
            }

            @Override
            protected void onPostExecute(ApiResult result) {
                super.onPostExecute(result);
                if (result != null && result.exception == null) {
                    if (result.apiError == null) {
                        Object data = result.data;
                        if (data != null) {
                            AppUsageResponse state = (AppUsageResponse) data;
                            // The stored seconds are replaced only when the response's done flag
                            // is false.
                            if (!state.done) {
                                System.out.println("Time Used: " + state.getTimeUsed());
                                //use seconds instead of minutes
                                int seconds = (int) (state.getTimeUsed() * 60L);
                                AppUtil.saveValue(SpinGame.this, "appPreferences", "appUsageSecs", seconds);
                            }
                            System.out.println("Done: " + state.done);
                        }
                    } else {
                        // Server errors are only printed; the local seconds stay as they were.
                        System.out.println("Error: " + result.apiError.getStatus().getCode());
                    }
                }
                dismissProgress(SpinGame.this);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
        };
        exchangeCoinTask.execute(new Void[0]);
    }
}
