/*
 * Fetches exchange rates for an Exchange screen and stores the whole units per currency on it.
 * onPreExecute shows the screen's progress indicator. doInBackground calls the resource listing
 * with the saved auth key. onPostExecute reports failures or copies the rates, then hides the
 * indicator in every case.
 */
package app.login;

import android.os.AsyncTask;

import app.util.AppUtil;

import app.login.api.ApiClient;
import app.login.api.ApiResult;
import app.login.api.AppHelper;

import com.google.gson.Gson;

import com.bravalin.spin.gogalogin.Exchange;

import rates.ExchangeData;
import rates.ExchangeRate;

import java.util.List;

public class ExchangeRatesTask extends AsyncTask{

    public final Exchange exchangeActivity;

    public ExchangeRatesTask(Exchange exchneActivity){
        this.exchangeActivity = exchneActivity;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        ApiResult r = null;
        try {
            String editorAuthKey = AppUtil.getSharedPref(exchangeActivity, "sharedPrefLogin", "editorAuthKey");
            r = ApiClient.listResourceEcommerce(exchangeActivity, editorAuthKey);
        } catch (Exception ignored) { }
        return r;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Exchange.showProgress(exchangeActivity);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute((ApiResult) o);
        ApiResult r = (ApiResult) o;
        if(r == null){
            AppHelper.Logger.log("global response is null");
            AppUtil.showDialog(exchangeActivity, "goga", "Oops!", "No response from server. Please try again", "OKAY", "red");
        } else if(r.exception!=null){
            AppHelper.Logger.log("Exception "+ r.exception.getStackTrace());
            AppUtil.showDialog(exchangeActivity, "goga", "Oops!", "Something went wrong. Please try again", "OKAY", "red");
        } else if(r.apiError!=null){
            AppHelper.Logger.log("Status Runtime Exception: "+ r.apiError.getStatus().getDescription());
            AppHelper.showGrpcError(exchangeActivity, r);
        } else {
            ExchangeData resp = (ExchangeData) r.data;
            List<ExchangeRate> rates = resp.rates;
            System.out.println(new Gson().toJson(rates));
            // Each rate is inverted and truncated to an int: a rate of 0.25 gives 4, and 0.3 gives
            // 3.33, which becomes 3. Currencies other than GEM, COIN and TOKEN are ignored. A
            // currency absent from the list keeps its previous value on the activity.
            for (ExchangeRate rate : rates) {
                if(rate.currency.equalsIgnoreCase("GEM")){
                    exchangeActivity.sourceRateA = (int) (1.0/rate.rate);
                }else if(rate.currency.equalsIgnoreCase("COIN")){
                    exchangeActivity.sourceRateB = (int) (1.0/rate.rate);
                }else if(rate.currency.equalsIgnoreCase("TOKEN")){
                    exchangeActivity.sourceRateC = (int) (1.0/rate.rate);
                }
            }
        }
        // Reached after every branch, so the indicator does not stay up after a failure.
        Exchange.hideProgress(exchangeActivity);
    }
}
