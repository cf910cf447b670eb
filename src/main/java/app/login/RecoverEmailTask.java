/*
 * Runs the password-recovery request for ForgotPasswordFragment off the main thread and reports
 * the result. doInBackground sends the saved auth key and the address. onPostExecute shows either
 * an error dialog or a confirmation dialog whose button returns to login through
 * ReturnToLoginListener. It then closes the fragment's spinner in every case.
 */
package app.login;

import androidx.fragment.app.FragmentActivity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.util.AppUtil;

import app.login.api.ApiClient;
import app.login.api.ApiResult;
import app.login.api.AppHelper;
import app.login.api.ReturnToLoginListener;

import com.bravalin.spin.gogalogin.R;

import account.EmailRecoverResponse;

public class RecoverEmailTask extends AsyncTask<String, String, ApiResult> {
    public final ForgotPasswordFragment forgotPasswordFragment;
    public final String email;

    public RecoverEmailTask(ForgotPasswordFragment forgotPasswordFragment, String email){
        super();
        this.forgotPasswordFragment = forgotPasswordFragment;
        this.email = email;
    }

    @Override
    protected ApiResult doInBackground(String... strings) {
        ApiResult r = null;
        try{
            // The auth key and context come from the fragment's activity at run time. Any
            // exception is logged and leaves r null.
            String editorAuthKey = AppUtil.getSharedPref(forgotPasswordFragment.getActivity(), "sharedPrefLogin", "editorAuthKey");
            r = ApiClient.recoverEmail(forgotPasswordFragment.getActivity(), editorAuthKey, email);
        }catch(Exception e){
            AppHelper.Logger.log("getEmailRecover: "+e.getMessage());
        }
        return r;
    }

    @Override
    protected void onPostExecute(ApiResult apiResult) {
        super.onPostExecute(apiResult);
        // Checks run in order: no result, exception, API error, then a successful
        // EmailRecoverResponse. A null or unsuccessful payload falls through to the final "try
        // again later" dialog.
        if(apiResult == null){
            AppUtil.showDialog(forgotPasswordFragment.getActivity(), "goga", "Oops!", "No response from server. Please try again", "OKAY", "red");
        }else if(apiResult.exception!=null){
            AppUtil.showDialog(forgotPasswordFragment.getActivity(), "goga", "Oops!", "Something went wrong. Please try again", "OKAY", "red");
        }else if(apiResult.apiError!=null){
            AppHelper.showGrpcError(forgotPasswordFragment.getActivity(), apiResult);
        }else if(apiResult.data != null && ((EmailRecoverResponse)apiResult.data).isSuccessful()){

            FragmentActivity activity = forgotPasswordFragment.getActivity();
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_message);
            // Unlike the error dialogs, this one can be dismissed with Back, which skips the
            // return-to-login action.
            dialog.setCancelable(true);

            TextView titleView = dialog.findViewById(R.id.title);
            // The title is hidden, so only the description and the button show.
            titleView.setVisibility(View.GONE);
            titleView.setTextColor(Color.GREEN);
            ((TextView)dialog.findViewById(R.id.tv_description)).setText("We have e-mailed you the instructions to restore account password.");
            ((TextView)dialog.findViewById(R.id.button_text)).setText("THANKS");

            dialog.findViewById(R.id.button_text).setOnClickListener(new ReturnToLoginListener(dialog, activity));
            dialog.show();
        }else{
            AppUtil.showDialog(forgotPasswordFragment.getActivity(), "goga", "Oops!", "No response from server. Please try again later", "OKAY", "red");
        }
        // Runs after every branch, so the fragment's spinner closes once any result arrives.
        ForgotPasswordFragment.dismissProgressDialog(forgotPasswordFragment);
    }
}
