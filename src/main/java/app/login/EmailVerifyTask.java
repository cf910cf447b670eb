/*
 * Runs the password change off the main thread and reports the outcome in a dialog on the
 * activity. The constructor captures the token, e-mail and new password. doInBackground passes
 * them to ApiClient.changePassword. onPostExecute, on the main thread, picks one dialog from the
 * result and then hides the activity's progress.
 */
package app.login;

import android.app.Dialog;
import android.os.AsyncTask;

import account.ChangePasswordResponse;

import app.util.AppUtil;

import app.login.api.ApiClient;
import app.login.api.ApiResult;
import app.login.api.AppHelper;
import app.login.api.ReturnToLoginFlagListener;

import com.bravalin.spin.gogalogin.R;
import com.bravalin.spin.gogalogin.RecoverAccountVerify;

/**
 * Sets the new password with the mailed recovery token and, on success, leads back to login.
 */
public class EmailVerifyTask extends AsyncTask<String, Integer, ApiResult> {
    public final RecoverAccountVerify activity;
    public final String token;
    public final String email;
    public final String password;

    public EmailVerifyTask(RecoverAccountVerify activity, String token, String email, String password){
        this.activity = activity;
        this.token = token;
        this.email = email;
        this.password = password;
    }

    /**
     * The varargs are ignored and every input comes from the constructor; an exception is only
     * logged, so it reaches onPostExecute as a null result.
     */
    @Override
    protected ApiResult doInBackground(String... strings) {
        ApiResult apiResult = null;
        try {
            apiResult = ApiClient.changePassword(activity, token, email, password);
        } catch (Exception e) {
            AppHelper.Logger.log("changePassword: " + e.getMessage());
        }
        return apiResult;
    }

    @Override
    protected void onPostExecute(ApiResult apiResult) {
        super.onPostExecute(apiResult);
        // Checks run in a fixed order: no result, then a local exception, then a gRPC error, then
        // the payload, so a result carrying an error never reaches the cast below.
        if (apiResult == null) {
            AppUtil.showDialog(activity, "goga", "Oops!", "No response from server. Please try again", "OKAY", "red");
        } else if (apiResult.exception != null) {
            AppUtil.showDialog(activity, "goga", "Oops!", "Something went wrong. Please try again", "OKAY", "red");
        } else if (apiResult.apiError != null) {
            AppHelper.showGrpcError(activity, apiResult);
        } else if (apiResult.data != null && ((ChangePasswordResponse) apiResult.data).getSuccess()) {
            Dialog dialog = AppUtil.messageDialog(activity, "goga", "Done!",
                    "Your password has been changed. Please log in with the new one.", "LOG IN", "green");
            // Not cancelable: the button is the way back to login.
            dialog.setCancelable(false);

            // The listener gets the dialog and the activity it needs to leave this screen for
            // login.
            dialog.findViewById(R.id.button_text).setOnClickListener(new ReturnToLoginFlagListener(dialog, activity));
            dialog.show();
        } else {
            AppUtil.showDialog(activity, "goga", "Oops!", "No response from server. Please try again later", "OKAY", "red");
        }
        // Runs in every branch, after the result dialog has been shown.
        activity.dismissProgress();
    }
}
