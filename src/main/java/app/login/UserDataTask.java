/*
 * Fetches the profile for the saved token off the main thread, then, on the UI thread, stores it
 * and fills the code field of the Share screen. The token comes from the same preference entry the
 * password task reads. An UNAUTHENTICATED status calls AppUtil.logout, and every other failure
 * ends quietly with nothing changed.
 */
package app.login;

import android.os.AsyncTask;

import account.UserData;

import app.util.AppUtil;
import app.text.TextBuilder;

import app.login.api.ApiClient;
import app.login.api.ApiResult;
import app.login.api.AppHelper;

import com.bravalin.spin.gogalogin.Share;

import io.grpc.Status.Code;

public class UserDataTask extends AsyncTask<String, Integer, ApiResult> {
    public final Share share;

    public UserDataTask(Share share){
        this.share = share;
    }

    /**
     * The varargs are unused; the only input is the token, read through the Share screen.
     */
    @Override
    protected ApiResult doInBackground(String... strings) {
        ApiResult apiResult = null;
        try {
            String token = AppUtil.getSharedPref(share, "sharedPrefLogin", "editorAuthKey");
            apiResult = ApiClient.getUserData(share, token);
        } catch (Exception ignored) { }

        return apiResult;
    }

    @Override
    protected void onPostExecute(ApiResult apiResult) {
        super.onPostExecute(apiResult);
        if (apiResult != null) {
            if (apiResult.apiError != null) {
                // Only UNAUTHENTICATED leads to logout; any other status returns without showing a
                // message.
                if (apiResult.apiError.getStatus().getCode() == Code.UNAUTHENTICATED) {
                    AppUtil.logout(share);
                }
                return;
            }
            // After a local exception, both apiError and data are unset, so this cast yields null
            // and the check below skips every update.
            UserData userDataResult = (UserData) apiResult.data;

            if (userDataResult != null) {
                AppHelper.Logger.log("onPostExecute:getUserData is not null ");
                AppHelper.Logger.log("getUserData: onPostExecute" + userDataResult.userId);
                AppHelper.Logger.log("getUserData: onPostExecute" + userDataResult.fullName);
                AppHelper.Logger.log("getUserData: onPostExecute" + userDataResult.email);
                AppHelper.Logger.log("getUserData: onPostExecute" + userDataResult.phoneNumber);
                if (this.share != null) {
                    AppUtil.saveUserData(this.share, userDataResult);
                    // read the saved user data back
                    UserData savedUserData = AppUtil.loadUserData(this.share);
                    // This logs fullName from the reloaded copy rather than from the response.
                    AppHelper.Logger.log(TextBuilder.of("getUserData:onPostExecute ").append(savedUserData.fullName).toString());

                    // show the user's code
                    if(userDataResult.shareCode != null) {
                        // The copy button is enabled and made fully opaque only once a code
                        // arrives; a null code leaves the button as it was.
                        this.share.codeText.setText(userDataResult.shareCode);
                        Share.getCopyCodeButton(this.share).setEnabled(true);
                        Share.getCopyCodeButton(this.share).setAlpha(1f);

                    }
                }
            }
        }
    }
}
