/*
 * Refreshes the signed-in user's details while the splash screen is up: it fetches user data with
 * the stored auth key in the background, then on the UI thread either logs out or opens the game.
 * Only an UNAUTHENTICATED API error logs out; every other outcome, including a null response,
 * other error codes and missing data, calls openGame.
 */
package app.ui;

import android.content.Context;
import android.os.AsyncTask;

import app.login.api.ApiClient;
import app.login.api.ApiResult;
import app.login.api.AppHelper;
import account.UserData;
import app.util.AppUtil;

import com.bravalin.spin.SplashScreen;

import io.grpc.Status.Code;

public class SplashLoginTask extends AsyncTask<String, Void, ApiResult> {
    private final SplashScreen screen;
    private final Context context;

    public SplashLoginTask(SplashScreen screen, Context context) {
        this.screen = screen;
        this.context = context;
    }

    @Override
    protected ApiResult doInBackground(String... betAmount) {
        ApiResult response = null;
        try {
            // Any exception is swallowed, leaving response null, which still leads to openGame.
            String authorization = AppUtil.getSharedPref(context, "sharedPrefLogin", "editorAuthKey");
            response = ApiClient.getUserData(context, authorization);
        } catch (Exception e) {
        }

        return response;
    }

    @Override
    protected void onPostExecute(ApiResult response) {
        super.onPostExecute(response);

        if (response != null) {

            if (response.apiError != null) {
                Code statusCode = response.apiError.getStatus().getCode();
                if (statusCode == Code.UNAUTHENTICATED) {
                    System.out.println(statusCode);
                    System.out.println(response.apiError.getStatus().getDescription());
                    System.out.println(response.apiError.getStatus().getCause());
                    AppUtil.logout(context);
                } else {
                    SplashScreen.openGame(screen);
                }
            } else {
                // A response without an API error is treated as success, and its data is cast to
                // UserData.
                UserData details = (UserData) response.data;

                if (details != null) {
                    AppHelper.Logger.log("getUserFullName: onPostExecute" + details.email);
                    AppHelper.Logger.log("getUserFullName:onPostExecute " + details.fullName);
                    AppHelper.Logger.log("getUserFullName: onPostExecute" + details.userName);
                    AppHelper.Logger.log("getUserFullName: onPostExecute" + details.phoneNumber);

                    // The details are saved first and then read back through loadUserData, so the
                    // logged profile is the stored copy rather than the response object.
                    AppUtil.saveUserData(context, details);
                    UserData profile = AppUtil.loadUserData(context);
                    AppHelper.Logger.log("getUserFullName:onPostExecute " + profile.toString());
                    SplashScreen.openGame(screen);
                } else {
                    SplashScreen.openGame(screen);
                }
            }

        } else {
            SplashScreen.openGame(screen);
        }
    }
}
