/*
 * Shows a referral-code step during sign-up and checks a code with the server. onCreateView binds
 * the input and two buttons. onActivityCreated first auto-verifies any code already stored under
 * "editorRefCode", then wires the buttons. verifyReferralCode shows a blocking spinner in pd, runs
 * the check on an AsyncTask held in editorTask, and maps the result to an error dialog or to
 * showMessageDialog. Both the skip button and the success dialog's button replace this fragment
 * with WelcomeFragment through showFragment.
 */
package app.login;

import androidx.fragment.app.FragmentTransaction;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import com.bravalin.spin.gogalogin.R;
import com.bravalin.spin.gogalogin.Util.ProgressBarCustom.RotateLoading;

import account.ResponseData;

public class AddReferralFragment extends Fragment {

    public EditText et;
    public Button btnOK, btnSignUp;
    public AsyncTask editorTask;
    public ProgressDialog pd;


    @Override
    public void onResume() {
        super.onResume();
        AppHelper.logScreen(getActivity(), "Spin-AddReferral");
    }

    /**
     * Does nothing when pd is null or already hidden, so it can run before any dialog exists and
     * again after one was dismissed.
     */
    public final void hideProgress(){
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_ref, container,
                false);

        btnSignUp = (Button) v.findViewById(R.id.btn_signup);
        et = (EditText)v.findViewById(R.id.et_ref);
        btnOK = (Button)v.findViewById(R.id.btn_first);

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt the running request. A task cancelled before it finishes gets
        // onCancelled instead of onPostExecute, so no result dialog is shown for a destroyed
        // fragment.
        if (this.editorTask != null)
            this.editorTask.cancel(true);
    }


    /**
     * Swaps whatever fills R.id.main_layout for newFragment without adding to the back stack, so
     * Back does not return here. The fragment must still be attached, since the manager is reached
     * through getActivity().
     */
    public static void showFragment(AddReferralFragment addReferralFragment, Fragment newFragment) {
        FragmentTransaction fm = addReferralFragment.getActivity().getSupportFragmentManager().beginTransaction();
        fm.replace(R.id.main_layout, newFragment);
        fm.commit();
    }

    @SuppressLint("StaticFieldLeak")
    public final void verifyReferralCode(final String code){
        // Closes any earlier spinner before pd is overwritten; otherwise a second tap would leave
        // the first dialog on screen with nothing referencing it.
        hideProgress();
        // After show(), the window is made transparent and its content replaced by the preloader
        // layout, so only the RotateLoading spinner is visible.
        pd = ProgressDialog.show(getContext(), null, null, false, true);
        pd.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        pd.setContentView(R.layout.preloader_layout);
        RotateLoading loader = pd.findViewById(R.id.rotateloading);
        loader.start();
        pd.setCancelable(false);
        pd.show();
        // Kept in editorTask so onDestroy() can cancel it.
        this.editorTask= new AsyncTask<String, String, ApiResult>(){

            @Override
            protected ApiResult doInBackground(String... strings) {
                ApiResult r = null;
                try{
                    String authToken;
                    // Reads the saved auth key on the background thread. Any exception here or in
                    // the request is logged and leaves r null, which onPostExecute reports as no
                    // response.
                    authToken = AppUtil.getSharedPref(getActivity(), "sharedPrefLogin", "editorAuthKey");
                    r = ApiClient.confirmCodes(getActivity(), authToken, code);
                }catch(Exception e){
                    AppHelper.Logger.log(AddReferralFragment.class.getName()+e.getMessage());
                }
                return r;
            }

            @Override
            protected void onPostExecute(ApiResult apiResult) {
                super.onPostExecute(apiResult);
                // Checks run in order: missing result, transport exception, API error, then the
                // success flag of the ResponseData payload. A false flag gets the same message as
                // a null result.
                if(apiResult == null){
                    AppUtil.showDialog(getActivity(), "goga", "Oops!", "No response from server. Please try again", "OKAY", "red");
                }else if(apiResult.exception!=null){
                    AppUtil.showDialog(getActivity(), "goga", "Oops!", "Something went wrong. Please try again", "OKAY", "red");
                }else if(apiResult.apiError!=null){
                    AppHelper.showGrpcError(getActivity(), apiResult);
                }else if(((ResponseData)apiResult.data).success){
                    showMessageDialog(getActivity(), "goga", getString(R.string.tooltip_verified), getString(R.string.description_verified), "OKAY");
                }else{
                    AppUtil.showDialog(getActivity(), "goga", "Oops!", "No response from server. Please try again", "OKAY", "red");
                }
                // Reached after every branch, so the spinner closes whichever dialog was chosen.
                hideProgress();
            }
        }.execute();
    }

    /**
     * Builds the success dialog. It is not cancelable, so its button is the only way out, and that
     * button also moves on to WelcomeFragment.
     */
    public void showMessageDialog(Context c, String companyName, String title, String desc, String button){
        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message);
        dialog.setCancelable(false);

        TextView companyNameText = dialog.findViewById(R.id.company_name);
        TextView titleView = dialog.findViewById(R.id.title);
        TextView buttonText = dialog.findViewById(R.id.button_text);
        TextView descView = dialog.findViewById(R.id.tv_description);

        titleView.setTextColor(c.getResources().getColor(R.color.colorPrimaryDark));
        buttonText.setTextColor(c.getResources().getColor(R.color.colorPrimaryDark));

        companyNameText.setText(companyName);
        titleView.setText(title);
        descView.setText(desc);
        buttonText.setText(button);

        dialog.findViewById(R.id.button_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AppHelper.playSound(c, R.raw.success);
                WelcomeFragment nextFrag= new WelcomeFragment();
                showFragment(AddReferralFragment.this, nextFrag);
            }
        });

        dialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A code saved earlier is verified as soon as the view is ready, without waiting for a
        // tap. Null or empty means nothing is stored.
        String code = AppUtil.readPref(getActivity(), "sharedPrefLogin", "editorRefCode");
        if(code!= null && !code.equalsIgnoreCase("")){
            verifyReferralCode(code);
        }

        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.playSound(getActivity(), R.raw.click);
                WelcomeFragment nextFrag= new WelcomeFragment();
                showFragment(AddReferralFragment.this, nextFrag);
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.playSound(getActivity(), R.raw.click);

                String str = et.getText().toString();
                // Empty input puts an error on the field instead of calling the server. Otherwise
                // the value is trimmed before it is sent.
                if(!str.equalsIgnoreCase("")){
                    verifyReferralCode(str.trim());
                }else{
                    et.requestFocus();
                    et.setError("Click NOPE if you don't have code.");
                }

            }
        });

    }
}
