/*
 * Runs the request that SpinGame.fetchSpinState starts on resume: a usage store call with zero
 * minutes and the flag set to true, using the saved auth key. Server errors are printed, and in
 * every case SpinGame's progress dialog is closed afterwards.
 */
package com.bravalin.spin;

import android.os.AsyncTask;

import app.util.AppUtil;
import app.login.api.ApiClient;
import app.login.api.ApiResult;

import usage.AppUsageResponse;

public class SpinGameStateTask extends AsyncTask<Void,Void,ApiResult> {

    private final SpinGame spinGame;

    public SpinGameStateTask(SpinGame spinGame1){
        super();
        spinGame = spinGame1;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected ApiResult doInBackground(Void... params) {
        ApiResult spinResult = null;
        try {
            String editorAuthKey = AppUtil.getSharedPref( spinGame, "sharedPrefLogin", "editorAuthKey" );
            // A thrown exception is swallowed, so onPostExecute receives null and only closes the
            // dialog.
            spinResult = ApiClient.storeUsage(spinGame, editorAuthKey,0,true);
        }catch (Exception e){

        }
        return spinResult;
    }

    @Override
    protected void onPostExecute(ApiResult result) {
        super.onPostExecute(result);
        if(result!=null && result.exception == null){
            if(result.apiError == null){
                Object data = result.data;
                if(data != null){
                    AppUsageResponse state = (AppUsageResponse) data;
                }
            }else {
                System.out.println("Error: " + result.apiError.getStatus().getCode());
            }
        }
        SpinGame.dismissProgress(spinGame);
    }

}
