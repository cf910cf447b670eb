/*
 * Runs an exchange screen: the user picks a source currency and a target unit from two spinners,
 * types an amount, and sees a live preview from the AppHelper conversion methods. The spinner
 * listeners and the text watcher all read the same shared state: selectedCurrency, selectedUnit,
 * selectedIndex and the three sourceRate fields. Nothing in this class writes the sourceRate
 * fields; they are public, and ExchangeRatesTask receives this activity. Tapping the exchange
 * button stores the amount, then opens a confirmation dialog. Confirming runs exchangeCurrency on
 * an AsyncTask, and a successful result triggers refreshUserPoints, which saves fresh token, coin
 * and gem stats.
 */
package com.bravalin.spin.gogalogin;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.util.AppUtil;
import app.login.ExchangeRatesTask;
import app.login.api.ApiClient;
import app.login.api.ApiResult;
import app.login.api.AppHelper;
import app.login.api.PointStats;

import com.bravalin.spin.gogalogin.Util.ProgressBarCustom.RotateLoading;

import points.PointItem;
import points.UserPoints;

import store.StoreExchange;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Exchange extends AppCompatActivity {

    public static final String TAG = Exchange.class.getName();
    public Spinner sourceSpinner;
    public Spinner targetSpinner;
    public ImageView tokenImage;
    public ImageView coinImage;
    public TextView receiveText;
    public LinearLayout exchangeButton;
    public EditText amountInput;
    /**
     * The unit name the user will receive, read from coins_array or gems_array depending on
     * selectedIndex.
     */
    public String selectedUnit;
    /**
     * The source currency name, read from tokens_array by the position picked in sourceSpinner.
     */
    public String selectedCurrency;
    public TextView rateText;
    public ImageView gemImage;

    /**
     * sourceRateA, sourceRateB and sourceRateC are passed, in this order, as the first three
     * arguments to every AppHelper conversion in this class.
     */
    public int sourceRateA;
    public int sourceRateB;
    public int sourceRateC;
    /**
     * 0 pairs the source with coins_array and 1 pairs it with gems_array. Any other source
     * position leaves the previous value in place.
     */
    public int selectedIndex;
    public ProgressDialog progressDialog;
    /**
     * Kept in a field so that onDestroy can cancel a running exchange request.
     */
    public AsyncTask<Void, Void, ApiResult<StoreExchange>> exchangeTask;
    /**
     * Keys are upper case, and lookups call toUpperCase first. Every name in the tokens, coins and
     * gems arrays must upper-case to TOKEN, COIN or GEM, because a missing key yields null, which
     * cannot unbox to the int resource id.
     */
    public Map<String, Integer> iconResIds = new HashMap<>();
    /**
     * The amount captured when the exchange button is tapped. The dialog text and the exchange
     * request both use it, not the live field text.
     */
    public long pendingAmount;
    /**
     * Written on the background thread when fetching points fails, then read in onPostExecute to
     * detect an expired session.
     */
    public String errorMessage;
    public TextView summaryText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // action bar: no elevation, up navigation enabled
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.exchange_activity);

        sourceSpinner = (Spinner) findViewById(R.id.source_spinner);
        targetSpinner = (Spinner) findViewById(R.id.target_spinner);
        tokenImage = (ImageView) findViewById(R.id.imageView2);
        coinImage = (ImageView) findViewById(R.id.imageView5);
        amountInput = (EditText) findViewById(R.id.editText);
        receiveText = (TextView) findViewById(R.id.target_text);
        exchangeButton = (LinearLayout) findViewById(R.id.exchangeButton);
        rateText = (TextView) findViewById(R.id.rate_text);
        gemImage = (ImageView) findViewById(R.id.imageView);
        summaryText = (TextView) findViewById(R.id.sub_title);

        // Receives this activity, the only path in this file by which the shared rate fields could
        // be filled.
        new ExchangeRatesTask(this).execute();


        // Asks for the soft keyboard on the amount field as soon as the screen opens.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        imm.showSoftInput(amountInput, 0);

        iconResIds.put("TOKEN", R.drawable.ic_medal);
        iconResIds.put("COIN", R.drawable.ic_flat_icon_coin);
        iconResIds.put("GEM", R.drawable.ic_gem);

        // The three adapters are built once, so switching the source back and forth reuses the
        // same lists.
        ArrayAdapter<CharSequence> tokens = ArrayAdapter.createFromResource(this, R.array.tokens_array, R.layout.spinner_item);
        ArrayAdapter<CharSequence> coins = ArrayAdapter.createFromResource(this, R.array.coins_array, R.layout.spinner_item);
        ArrayAdapter<CharSequence> gems = ArrayAdapter.createFromResource(this, R.array.gems_array, R.layout.spinner_item);

        // The initial pairing of tokens with coins matches selectedIndex's default of 0.
        sourceSpinner.setAdapter(tokens);
        targetSpinner.setAdapter(coins);

        sourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Indexes the same array resource that backs the adapter, so position i names the
                // item shown.
                selectedCurrency = getResources().getStringArray(R.array.tokens_array)[i];
                tokenImage.setImageResource(iconResIds.get(selectedCurrency.toUpperCase()));
                gemImage.setImageResource(iconResIds.get(selectedCurrency.toUpperCase()));
                // Swapping the target adapter changes which list the target listener reads,
                // through selectedIndex.
                if (i == 0) {
                    selectedIndex = 0;
                    targetSpinner.setAdapter(coins);
                }

                if (i == 1) {
                    selectedIndex = 1;
                    targetSpinner.setAdapter(gems);
                }

                String text = amountInput.getText().toString();
                // An empty field skips the preview. Any other text is passed to Long.parseLong,
                // so it must be a plain integer.
                if (text != null && !text.equalsIgnoreCase("")) {
                    // acuireCost only picks the singular or plural unit label. For example, a
                    // result of 1 shows the bare unit name, and 5 appends "s".
                    long acuireCost = AppHelper.convertToUnits(sourceRateA, sourceRateB, sourceRateC, selectedCurrency, Long.parseLong(text), selectedUnit);
                    long convert = AppHelper.convertToCurrency(sourceRateA, sourceRateB, sourceRateC, selectedCurrency, Long.parseLong(text), selectedUnit);
                    rateText.setText("Exchange" + "  " + convert);
                    receiveText.setText(String.valueOf(AppHelper.convertToUnits(sourceRateA, sourceRateB, sourceRateC, selectedCurrency, Long.parseLong(text), selectedUnit)));
                    summaryText.setText(Html.fromHtml("You're going to get <b>" + String.valueOf(AppHelper.convertToUnits(sourceRateA, sourceRateB, sourceRateC, selectedCurrency, Long.parseLong(text), selectedUnit)) + " " + (acuireCost <= 1 ? selectedUnit : selectedUnit + "s") + " </b> in exchange for <b>" + convert + " " + (convert <= 1 ? selectedCurrency : selectedCurrency + "s") + " </b> ."));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        targetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Must agree with the adapter that the source listener last set, or position i
                // would index the wrong array.
                if (selectedIndex == 0) {
                    selectedUnit = getResources().getStringArray(R.array.coins_array)[i];
                } else {
                    selectedUnit = getResources().getStringArray(R.array.gems_array)[i];
                }
                coinImage.setImageResource(iconResIds.get(selectedUnit.toUpperCase()));

                String editTextText = amountInput.getText().toString();

                if (editTextText != null && !editTextText.equalsIgnoreCase("")) {
                    // Text that is not a whole number returns early, leaving the previous preview
                    // on screen.
                    try {
                        Long.parseLong(editTextText);
                    } catch (Exception e) {
                        return;
                    }

                    long acuireCost = AppHelper.convertToUnits(sourceRateA, sourceRateB, sourceRateC, selectedCurrency, Long.parseLong(editTextText), selectedUnit);
                    long convert = AppHelper.convertToCurrency(sourceRateA, sourceRateB, sourceRateC, selectedCurrency, Long.parseLong(editTextText), selectedUnit);
                    rateText.setText("Exchange" + "  " + convert);
                    receiveText.setText(String.valueOf(AppHelper.convertToUnits(sourceRateA, sourceRateB, sourceRateC, selectedCurrency, Long.parseLong(editTextText), selectedUnit)));

                    summaryText.setText(Html.fromHtml("You're going to get <b>" + String.valueOf(AppHelper.convertToUnits(sourceRateA, sourceRateB, sourceRateC, selectedCurrency, Long.parseLong(editTextText), selectedUnit)) + " " + (acuireCost <= 1 ? selectedUnit : selectedUnit + "s") + " </b> in exchange for <b>" + convert + " " + (convert <= 1 ? selectedCurrency : selectedCurrency + "s") + " </b>."));

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than 8 characters shrinks the font. For example, "123456789" (9 characters)
                // gets size 13, and "12345678" keeps 18.
                if (s != null) {
                    AppHelper.Logger.log("onTextChanged: " + amountInput.getTextSize());
                    if (s.toString().length() > 8) {
                        amountInput.setTextSize(13);
                    } else {
                        amountInput.setTextSize(18);
                    }

                    // An empty field previews a zero amount. Any other non-numeric text makes
                    // Long.parseLong throw NumberFormatException.
                    long amount = s.toString().equalsIgnoreCase("") ? 0 : Long.parseLong(s.toString());
                    long rate = AppHelper.convertToCurrency(sourceRateA, sourceRateB, sourceRateC, selectedCurrency, amount, selectedUnit);
                    rateText.setText("Exchange" + "  " + rate);
                    // Here the received amount goes through AppHelper.roundAmount, whereas both
                    // spinner listeners show the raw convertToUnits value.
                    receiveText.setText(String.valueOf(AppHelper.roundAmount(AppHelper.convertToUnits(sourceRateA, sourceRateB, sourceRateC, selectedCurrency, amount, selectedUnit))));
                    // The summary line is made visible only from this watcher.
                    summaryText.setVisibility(View.VISIBLE);


                    long acuireCost = AppHelper.convertToUnits(sourceRateA, sourceRateB, sourceRateC, selectedCurrency, amount, selectedUnit);

                    summaryText.setText(Html.fromHtml("You're going to get <b>" + String.valueOf(AppHelper.roundAmount(AppHelper.convertToUnits(sourceRateA, sourceRateB, sourceRateC, selectedCurrency, amount, selectedUnit))) + " " + (acuireCost <= 1 ? selectedUnit : selectedUnit + "s") + " </b> in exchange for <b>" + rate + " " + (rate <= 1 ? selectedCurrency : selectedCurrency + "s") + " </b>."));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the same sound as the dialog's cancel handler.
                AppHelper.playSound(Exchange.this, R.raw.click);

                String text = amountInput.getText().toString();
                AppHelper.Logger.log("onClick: " + text);
                // An empty field confirms an amount of 0.
                if (text == null || text.equalsIgnoreCase("")) {
                    pendingAmount = 0;
                } else {
                    pendingAmount = Long.parseLong(text);
                }

                // Nothing is sent yet; the request only starts from the dialog's confirm view.
                showConfirmDialog();

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the exchange task is held in a field. The points refresh task started after a
        // successful exchange is not cancelled here.
        if (exchangeTask != null) {
            exchangeTask.cancel(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled; only the up arrow acts, by going back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen under the name "Spin-Exchange" each time it comes to the foreground.
        AppHelper.logScreen(this, "Spin-Exchange");
    }

    /**
     * Builds the dialog from progress_dialog_2. The view with id message is labelled "YES" and
     * carries the confirm action. The ok_button view shows the question, and cancel_button closes
     * the dialog.
     */
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progress_dialog_2);
        dialog.setCancelable(true);
        TextView yes = (TextView) dialog.findViewById(R.id.yes_button);
        TextView no = (TextView) dialog.findViewById(R.id.no_button);
        TextView mes = (TextView) dialog.findViewById(R.id.message);
        TextView ok = (TextView) dialog.findViewById(R.id.ok_button);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel_button);
        cancel.setVisibility(View.VISIBLE);
        no.setTextColor(getResources().getColor(R.color.white));
        mes.setTextColor(getResources().getColor(R.color.white));
        yes.setText("exchange");
        no.setText(R.string.no);

        // Quotes the currently displayed received amount and pendingAmount, so the dialog matches
        // what the preview showed when the button was tapped.
        String emphasisString = "You will get " + receiveText.getText().toString() + " " + selectedUnit + " for " + pendingAmount + " " + selectedCurrency;

        String htmlString = emphasisString + "\nDo you want to proceed?";
        // Html.fromHtml treats the "\n" as ordinary whitespace, so both sentences show on one
        // line.
        ok.setText(Html.fromHtml(htmlString));

        mes.setText("YES");
        ((TextView) dialog.findViewById(R.id.message)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, and the names are upper-cased to
                // the TOKEN/COIN/GEM form. pendingAmount widens from long to the double count
                // parameter.
                dialog.dismiss();

                AppHelper.playSound(Exchange.this, R.raw.button_click);

                exchangeCurrency(selectedCurrency.toUpperCase(), pendingAmount, selectedUnit.toUpperCase());
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppHelper.playSound(Exchange.this, R.raw.click);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows a blocking progress dialog, posts the exchange with the stored auth key, then reports
     * the outcome in a dialog. Only a successful response leads to refreshUserPoints.
     */
    @SuppressLint("StaticFieldLeak")
    public final void exchangeCurrency(final String currency, final double count, final String type) {

        exchangeTask = new AsyncTask<Void, Void, ApiResult<StoreExchange>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgress(Exchange.this);
            }

            @Override
            protected ApiResult<StoreExchange> doInBackground(Void... voids) {
                try {
                    String authKey = AppUtil.getSharedPref(Exchange.this, "sharedPrefLogin", "editorAuthKey");
                    // The auth key is read from the "sharedPrefLogin" preferences under
                    // "editorAuthKey" on the background thread.
                    return ApiClient.exchangeCurrencyExchange(Exchange.this, authKey, currency, count, type);
                } catch (Exception e) {
                    AppHelper.Logger.log("doInBackground: exchangeCurrency this is error");
                }
                // Any exception is logged and turned into a null result, which onPostExecute
                // reports as no response from the server.
                return null;
            }

            @Override
            protected void onPostExecute(ApiResult<StoreExchange> storeExchangeApiResult) {
                super.onPostExecute(storeExchangeApiResult);
                // The spinner is dismissed before any result dialog, so the two never overlap.
                hideProgress(Exchange.this);
                // The result is checked in this order: null result, then transport exception, then
                // data when apiError is null. Any apiError goes to AppHelper.showGrpcError.
                if (storeExchangeApiResult != null) {
                    if (storeExchangeApiResult.exception != null) {
                        AppUtil.showDialog(Exchange.this, "goga", "Oops!", "Something went wrong. Please try again", "OKAY", "red");
                    } else if (storeExchangeApiResult.apiError == null) {
                        StoreExchange data = storeExchangeApiResult.data;
                        if (data != null) {
                            Log.d(TAG, "Store Exchange " + data.status + ":" + data.message);
                            AppUtil.showDialog(Exchange.this, "goga", getString(R.string.exchange_title), getString(R.string.exchange_success), "THANKS", "green");
                            // Stored point stats change only after the server confirms the
                            // exchange.
                            refreshUserPoints();
                        } else {
                            AppUtil.showDialog(Exchange.this, "goga", "Oops!", "No response from server. Please try again later", "OKAY", "red");
                        }
                    } else {
                        AppHelper.showGrpcError(Exchange.this, storeExchangeApiResult);
                    }
                } else {
                    AppUtil.showDialog(Exchange.this, "goga", "Oops!", "No response from server. Please try again", "OKAY", "red");
                }
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void refreshUserPoints() {
        new AsyncTask<String, String, UserPoints>() {
            @Override
            protected UserPoints doInBackground(String... strings) {
                try {
                    String authKey = AppUtil.getSharedPref(Exchange.this, "sharedPrefLogin", "editorAuthKey");
                    return ApiClient.getUserPoints(Exchange.this, authKey);
                } catch (Exception e) {
                    AppHelper.Logger.log(" doInBackground getUserPoints: " + e.getMessage());
                    errorMessage = e.getMessage();
                }
                return null;
            }

            @Override
            protected void onPostExecute(UserPoints userPoints) {
                super.onPostExecute(userPoints);
                if (userPoints != null) {
                    // An empty list is only logged, so the stored stats keep their old values.
                    if (userPoints.points.size() != 0) {
                        List<PointItem> items = userPoints.points;
                        AppHelper.Logger.log("onPostExecute: " + items.get(0).z);
                        Map<String, PointStats> pointMap = new HashMap<>();
                        for (int i = 0; i < items.size(); i++) {
                            // Entries are keyed by currency, so a later item with the same
                            // currency replaces an earlier one.
                            pointMap.put(items.get(i).currency, new PointStats(items.get(i).x, items.get(i).y, items.get(i).z));
                        }

                        // The response must contain TOKEN, COIN and GEM entries, because each
                        // lookup dereferences the map value directly.
                        double f = pointMap.get("TOKEN").z;
                        double cf = pointMap.get("COIN").z;
                        double bf = pointMap.get("GEM").z;

                        // Each stored stat is narrowed from double to float and saved with the
                        // same userPoints.lastUpdated.
                        AppUtil.setTokenStats(Exchange.this, (float) pointMap.get("TOKEN").x, (float) pointMap.get("TOKEN").y, (float) pointMap.get("TOKEN").z, userPoints.lastUpdated);
                        AppUtil.setCoinStats(Exchange.this, (float) pointMap.get("COIN").x, (float) pointMap.get("COIN").y, (float) pointMap.get("COIN").z, userPoints.lastUpdated);
                        AppUtil.setGemStats(Exchange.this, (float) pointMap.get("GEM").x, (float) pointMap.get("GEM").y, (float) pointMap.get("GEM").z, userPoints.lastUpdated);


                    } else
                        AppHelper.Logger.log("onPostExecute user points: this is null");
                } else {
                    AppHelper.Logger.log("onPostExecute user point service: this is null");
                    // errorMessage is set only by the catch block above. The case-insensitive
                    // match on the expired-token text decides whether the user is sent to the
                    // session dialog.
                    if ((getErrorMessage(Exchange.this) != null) && getErrorMessage(Exchange.this).equalsIgnoreCase("UNKNOWN: Auth token expired")) {
                        AppHelper.Logger.log("onPostExecute: running dialog");
                        AppUtil.showSessionDialog(Exchange.this);
                    }
                }

            }
        }.execute();
    }

    /**
     * A static accessor for errorMessage, used by the refresh task's onPostExecute.
     */
    public static String getErrorMessage(Exchange exchange) {
        return exchange.errorMessage;
    }

    /**
     * Guards on null and isShowing, so calling it with no dialog open does nothing.
     */
    public final void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void showProgress(Exchange exchange) {
        // Any earlier dialog is closed first, so the progressDialog field only ever refers to the
        // newest one.
        exchange.hideProgressDialog();
        exchange.progressDialog = ProgressDialog.show(exchange, null, null, false, true);
        // ColorDrawable(0) is fully transparent, so only the custom_progressbar layout shows.
        exchange.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        exchange.progressDialog.setContentView(R.layout.custom_progressbar);
        RotateLoading rotateLoading = (RotateLoading) exchange.progressDialog.findViewById(R.id.rotateloading);
        // The rotating indicator must be started explicitly, or it stays still.
        rotateLoading.start();
        // This overrides the cancelable true passed to show(), so the user cannot dismiss the
        // spinner while a request runs.
        exchange.progressDialog.setCancelable(false);
        exchange.progressDialog.show();
    }

    /**
     * Uses the same null and isShowing check as hideProgressDialog, but takes the activity as an
     * argument for calls from the task's callbacks.
     */
    public static void hideProgress(Exchange exchange) {
        if (exchange.progressDialog != null && exchange.progressDialog.isShowing())
            exchange.progressDialog.dismiss();
    }
}
