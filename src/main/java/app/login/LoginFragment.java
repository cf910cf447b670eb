/*
 * Logs a user in with e-mail and password. onCreateView binds the views, and onActivityCreated,
 * which runs after it, attaches the click listeners. A valid sign-in tap sends the credential to
 * verifyRecaptcha, which passes it to listeners holding this fragment. startRegistration records
 * the credential and calls startLogin, whose background task calls ApiClient.authenticate and then
 * either saves the auth key, sends the user to account verification, shows an error, or offers a
 * retry. onDestroy cancels the last task, and pd is the one progress dialog shared by
 * showProgressOf and hideProgress.
 */
package app.login;

import androidx.fragment.app.FragmentTransaction;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.AppUtil;

import app.login.api.ApiClient;
import app.login.api.ApiResult;
import app.login.api.AppHelper;

import com.bravalin.spin.gogalogin.AccountVerify;
import com.bravalin.spin.gogalogin.PermissionApproval;
import com.bravalin.spin.gogalogin.R;
import com.bravalin.spin.gogalogin.Util.ProgressBarCustom.RotateLoading;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.Task;

import model.AuthResponse;

import java.util.regex.Pattern;

/**
 * Logs in with e-mail and password after a reCAPTCHA check. A new or unverified account is sent
 * on to AccountVerify; tv_link opens ForgotPasswordFragment.
 */
public class LoginFragment extends Fragment {

    /**
     * Also used as the prefix of startLogin's error log, with no separator before the message.
     */
    public static final String TAG = "LoginFragment";

    /**
     * Bound in onCreateView and null before it runs.
     */
    public EditText emailInput, passwordInput;
    public Button signInButton;
    /**
     * Bound to tv_link in onCreateView; its click handler is set in onActivityCreated.
     */
    public TextView l;
    /**
     * Holds only the latest task from startLogin, which is the one onDestroy cancels.
     */
    public AsyncTask loginTask;
    /**
     * Replaced by each showProgressOf call and dismissed by hideProgress.
     */
    public ProgressDialog pd;
    /**
     * The last credential sent ("email password token"), kept for RetryClickListener.
     */
    public String pendingAuthKey;

    @Override
    public void onResume() {
        super.onResume();
        // Only logs through AppHelper.Logger, which writes nothing while Logger.enabled is false.
        AppHelper.logScreen(getActivity(), "Spin-Login");
    }

    /**
     * Does nothing when no dialog exists or when it is already hidden, so it can be called in any
     * state.
     */
    public final void hideProgress(){
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * Static so the task listeners can show the spinner through their fragment reference.
     */
    public static void showProgressOf(LoginFragment fragment){
        // Dismisses any previous dialog first, so replacing the reference below does not leave an
        // old spinner on screen.
        fragment.hideProgress();
        // Created with no title or message and with cancelable true; the setCancelable(false)
        // below overrides that.
        fragment.pd = ProgressDialog.show(fragment.getContext(), null, null, false, true);
        fragment.pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fragment.pd.setContentView(R.layout.preloader_layout);
        // preloader_layout must contain rotateloading, or loader is null and start() throws.
        RotateLoading loader = fragment.pd.findViewById(R.id.rotateloading);
        loader.start();
        fragment.pd.setCancelable(false);
        fragment.pd.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View v = inflater.inflate(R.layout.fragment_login, container,
                false);

        emailInput = (EditText) v.findViewById(R.id.emailInput);
        passwordInput = (EditText) v.findViewById(R.id.passwordInput);
        signInButton = (Button) v.findViewById(R.id.signInButton);
        l = v.findViewById(R.id.tv_link);

        return v;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(this.loginTask != null){
            // With cancel(true), AsyncTask runs onCancelled instead of onPostExecute, so a task
            // cancelled here shows no dialog and starts no activity.
            this.loginTask.cancel(true);
        }
    }

    /**
     * Success hands the token to LoginSuccessListener, failure goes to LogoutFailureListener.
     */
    public void verifyRecaptcha(String message, boolean isRetry){
        // Asks the SafetyNet client for a reCAPTCHA token using the site key from resources; the
        // listeners below receive the outcome.
        Task<SafetyNetApi.RecaptchaTokenResponse> task = SafetyNet.getClient(getActivity()).verifyWithRecaptcha(getString(R.string.recaptcha_site_key));
        // message and isRetry are passed on to LoginSuccessListener as received.
        task.addOnSuccessListener(new LoginSuccessListener(this, message, isRetry));
        task.addOnFailureListener(new LogoutFailureListener(this));
    }

    public void startRegistration(Context context, String credential, int loginType, boolean isRetry){
        // Stored before the call so the retry dialog can send the same credential again.
        pendingAuthKey = credential;
        startLogin(credential, loginType, isRetry);
    }

    /**
     * The anonymous task keeps a reference to this fragment; the annotation silences lint about
     * that, and onDestroy cancels the task.
     */
    @SuppressLint("StaticFieldLeak")
    public void startLogin(final String credential, final int loginType, final boolean isRetry){
        // Kept in loginTask so onDestroy() can cancel it.
        this.loginTask = new AsyncTask<String, String, ApiResult>(){

            @Override
            protected ApiResult doInBackground(String... strings) {
                // Stays null when authenticate throws, and onPostExecute treats that the same as a
                // failed call.
                ApiResult r = null;
                try{
                    r = ApiClient.authenticate(getActivity(), credential, loginType, isRetry);
                }catch(Exception e){
                    AppHelper.Logger.log(TAG + e.getMessage());
                }
                return r;
            }

            @Override
            protected void onPostExecute(ApiResult apiResult) {
                super.onPostExecute(apiResult);
                // A null result and a local exception both lead to the retry dialog.
                if(apiResult == null || apiResult.exception != null){
                    showRetryDialog();
                }else if(apiResult.apiError != null){
                    AppHelper.showGrpcError(getActivity(), apiResult);
                }else{
                    // Reached only when there is no exception and no gRPC error; the cast expects
                    // authenticate to put an AuthResponse in data.
                    AuthResponse response = (AuthResponse) apiResult.data;
                    String authKey = response.authKey;
                    // A null key and an empty key both take the verification branch.
                    if(authKey != null && !authKey.equalsIgnoreCase("")){
                        // UserInfoTask later reads this key back from the same preference file and
                        // key.
                        AppUtil.saveValue(getActivity(), "sharedPrefLogin", "editorAuthKey", authKey);
                        startActivity(new Intent(getActivity(), PermissionApproval.class));
                        // Finishing the activity means Back does not return to the login screen.
                        getActivity().finish();
                    }else{
                        // A new or unverified account: the server has mailed a verification link.
                        AppUtil.showDialog(getActivity(), "goga", "Verify your account", response.message, "OKAY", "green");
                        // Here the activity is not finished, so AccountVerify opens on top of
                        // login.
                        startActivity(new Intent(getActivity(), AccountVerify.class));
                    }
                }
                // Runs after every branch, including the ones that start another activity.
                hideProgress();
            }
        }.execute();
    }

    /**
     * Yes retries the same credential, no only closes the dialog.
     */
    public final void showRetryDialog(){
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        // Not cancelable, so one of the two buttons has to be tapped to close it.
        dialog.setCancelable(false);

        ((TextView) dialog.findViewById(R.id.title)).setText("Oops!");
        ((TextView) dialog.findViewById(R.id.sub_title)).setText("No connection");
        ((TextView) dialog.findViewById(R.id.tv_description)).setText("Could not reach the server. Try again?");
        ((TextView) dialog.findViewById(R.id.yes_button)).setText("RETRY");
        ((TextView) dialog.findViewById(R.id.no_button)).setText("CANCEL");

        dialog.findViewById(R.id.yes_button).setOnClickListener(new RetryClickListener(this, dialog, false));
        dialog.findViewById(R.id.no_button).setOnClickListener(new DismissClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the views found there are already bound.
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sound plays before validation, so rejected taps play it too.
                AppHelper.playSound(getActivity(), R.raw.click);

                // Both inputs are trimmed, so spaces at the ends of the password are dropped and a
                // password of only spaces counts as empty.
                String email = emailInput.getText().toString().trim();
                String password = passwordInput.getText().toString().trim();
                if (!Pattern.compile(".+@.+\\.[a-zA-Z]+").matcher(email).matches()) {
                    emailInput.requestFocus();
                    emailInput.setError("Please enter valid email-id");
                } else if (password.length() <= 0) {
                    passwordInput.requestFocus();
                    passwordInput.setError("Password should not be empty");
                } else {
                    // The credential goes out as one string, the e-mail, a single space, then the
                    // password, with isRetry false for a first attempt.
                    verifyRecaptcha(email + " " + password, false);
                }
            }
        });

        l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.playSound(getActivity(), R.raw.click);
                // replace without addToBackStack, so Back from ForgotPasswordFragment does not
                // return to this fragment.
                FragmentTransaction fm = getActivity().getSupportFragmentManager().beginTransaction();
                fm.replace(R.id.main_layout, new ForgotPasswordFragment());
                fm.commit();
            }
        });
    }
}
