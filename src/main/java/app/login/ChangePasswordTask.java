/*
 * Sends a password change for one user off the main thread and reports the outcome on the UI
 * thread. doInBackground reads the saved auth token and makes the blocking call through
 * ApiClient.changePassword. onPostExecute turns the ApiResult into a toast, an error dialog or the
 * shared gRPC error display, then calls security.dismissProgress().
 */
package app.login;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import account.ChangePasswordResponse;

import app.util.AppUtil;

import app.login.api.ApiClient;
import app.login.api.ApiResult;
import app.login.api.AppHelper;

import com.bravalin.spin.gogalogin.Security;

public class ChangePasswordTask extends AsyncTask<String, Integer, ApiResult> {
    public final Security security;
    public final Context context;
    public final String username;
    public final String newPassword;


    public ChangePasswordTask(Security security, Context context, String username, String newPassword){
        this.security = security;
        this.context = context;
        this.username = username;
        this.newPassword = newPassword;
    }

    /**
     * The varargs passed to execute are ignored, so every input comes from the constructor.
     * apiResult stays null only if something in the try throws, because ApiClient.changePassword
     * catches its own exceptions and always returns a result object.
     */
    @Override
    protected ApiResult doInBackground(String... strings) {
        ApiResult apiResult = null;
        try {
            String token = AppUtil.getSharedPref(security, "sharedPrefLogin", "editorAuthKey");
            AppHelper.Logger.log("doInBackground");
            apiResult = ApiClient.changePassword(this.context, token, this.username, this.newPassword);
        } catch (Exception ignored) { }

        return apiResult;
    }

    @Override
    protected void onPostExecute(ApiResult apiResult) {
        super.onPostExecute(apiResult);
        if (apiResult != null) {
            // A null username or newPassword makes changePassword throw before anything is sent,
            // and that case ends up in this generic dialog.
            if (apiResult.exception != null) {
                AppUtil.showDialog(security, "goga", "Oops!", "Something went wrong. Please try again", "OKAY", "red");
            } else if(apiResult.apiError == null) {
                ChangePasswordResponse passwordChangeResult = (ChangePasswordResponse) apiResult.data;
                // A reply whose success flag is false gets the same dialog as a missing reply.
                if (passwordChangeResult.getSuccess()) {
                    Toast.makeText(context,"Password successfully Changed", Toast.LENGTH_SHORT).show();
                } else {
                    AppUtil.showDialog(security,"goga","Oops!","No response from server. Please try again", "OKAY", "red");
                }
            } else {
                AppHelper.showGrpcError(security, apiResult);
            }
        } else {
            AppUtil.showDialog(security,"goga","Oops!","No response from server. Please try again", "OKAY", "red");

        }
        // This runs after every branch, so the progress indicator closes whatever the outcome.
        security.dismissProgress();
    }
}
