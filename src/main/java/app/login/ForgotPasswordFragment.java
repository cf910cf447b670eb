/*
 * Collects an e-mail address and asks the server to send password recovery instructions. The
 * submit listener trims and checks the address, shows a blocking spinner in pd, and starts a
 * RecoverEmailTask kept in recoverTask. That task reports the outcome and closes the spinner
 * through dismissProgressDialog. The link text opens WebViewActivity.
 */
package app.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.login.api.AppHelper;

import com.bravalin.spin.gogalogin.R;
import com.bravalin.spin.gogalogin.Util.ProgressBarCustom.RotateLoading;
import com.bravalin.spin.gogalogin.WebViewActivity;

import java.util.regex.Pattern;

public class ForgotPasswordFragment extends Fragment {

    public Button submitButton;
    public EditText emailInput;
    public AsyncTask recoverTask;
    public ProgressDialog pd;
    public TextView l;

    @Override
    public void onResume() {
        super.onResume();
        AppHelper.logScreen(getActivity(), "Spin-ForgotPassword");
    }

    public final void hideProgress(){
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_forget_password, container,
                false);

        emailInput = (EditText) v.findViewById(R.id.et_email);
        submitButton = (Button) v.findViewById(R.id.btn_submit);
        l = v.findViewById(R.id.tv_link);

        return v;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(this.recoverTask != null){
            // A task cancelled before it finishes does not reach onPostExecute, so
            // RecoverEmailTask shows no dialog and does not touch pd once the fragment is gone.
            this.recoverTask.cancel(true);
        }
    }

    /**
     * Static form of hideProgress so RecoverEmailTask can close this fragment's spinner. It does
     * nothing if no dialog is showing.
     */
    public static void dismissProgressDialog(ForgotPasswordFragment forgotPasswordFragment){
        if (forgotPasswordFragment.pd != null && forgotPasswordFragment.pd.isShowing()) {
            forgotPasswordFragment.pd.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                AppHelper.playSound(getActivity(), R.raw.click);

                boolean cancelBut = false;
                String email = emailInput.getText().toString();
                // Only non-empty text is trimmed. Input of spaces alone trims to empty and is
                // caught by the blank check below.
                if (email != null && !email.equalsIgnoreCase(""))
                    email = email.trim();
                if (email.length() <= 0) {
                    emailInput.requestFocus();
                    emailInput.setError("E-mail can't be Blank");
                    cancelBut = true;
                }else {
                    Boolean isValid = (Pattern.compile(".+@.+\\.[a-zA-Z]+").matcher(
                            email).matches());
                    if (!isValid) {
                        emailInput.requestFocus();
                        emailInput.setError("Please enter valid email-id");
                        cancelBut = true;
                    }
                }

                if (!cancelBut) {
                    // Clears any earlier spinner before pd is replaced, so a repeated submit does
                    // not leave one on screen with nothing referencing it.
                    hideProgress();
                    pd = ProgressDialog.show(getContext(), null, null, false, true);
                    pd.getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));
                    pd.setContentView(R.layout.preloader_layout);
                    RotateLoading loader = pd.findViewById(R.id.rotateloading);
                    loader.start();
                    // Non-cancelable, so the spinner stays until RecoverEmailTask dismisses it.
                    pd.setCancelable(false);
                    pd.show();
                    // Kept so onDestroy() can cancel it.
                    recoverTask = new RecoverEmailTask(ForgotPasswordFragment.this, email).execute();
                }
            }
        });

        l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHelper.playSound(getActivity(), R.raw.click);
                // Opens WebViewActivity with no extras; what it shows is decided there.
                Intent i = new Intent(getActivity(), WebViewActivity.class);
                startActivity(i);
            }
        });
    }
}
