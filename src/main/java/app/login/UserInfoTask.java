package app.login;

import android.os.AsyncTask;
import android.os.Handler;

import account.UserData;

import app.util.AppUtil;

import app.login.api.ApiClient;
import app.login.api.ApiResult;
import app.login.api.AppHelper;

import com.bravalin.spin.gogalogin.PermissionApproval;

/**
 * Fetches and saves the signed-in user's data once the permissions are granted, then starts the
 * activity's polling, which moves on to the next screen whatever the answer was.
 */
public class UserInfoTask extends AsyncTask<String, Integer, ApiResult> {
    public final PermissionApproval activity;

    public UserInfoTask(PermissionApproval activity){
        this.activity = activity;
    }

    @Override
    protected ApiResult doInBackground(String... strings) {
        ApiResult apiResult = null;
        try {
            String token = AppUtil.getSharedPref(activity, "sharedPrefLogin", "editorAuthKey");
            apiResult = ApiClient.getUserData(activity, token);
        } catch (Exception ignored) { }

        return apiResult;
    }

    @Override
    protected void onPostExecute(ApiResult apiResult) {
        super.onPostExecute(apiResult);
        // Only a plain answer is saved; a failed call keeps whatever user data is stored.
        if (apiResult != null && apiResult.data != null) {
            UserData userData = (UserData) apiResult.data;
            AppHelper.Logger.log("getUserData: onPostExecute" + userData.email);
            AppUtil.saveUserData(activity, userData);
        }
        activity.handler = new Handler();
        activity.handler.post(activity.pollRunnable);
    }
}
