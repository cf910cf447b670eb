/*
 * Handles a successful reCAPTCHA check. The token is appended to the stored message after a space
 * and passed to LoginFragment.startRegistration, with progress shown and the retry flag passed on.
 * An empty token shows a retry dialog instead.
 */
package app.login;

import app.util.AppUtil;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;

public class LoginSuccessListener implements OnSuccessListener {

    public final LoginFragment fragment;
    public final String message;
    public final boolean isRetry;

    public LoginSuccessListener(LoginFragment fragment, String message, boolean isRetry){
        this.fragment = fragment;
        this.message = message;
        this.isRetry = isRetry;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast assumes this listener is attached to a SafetyNet reCAPTCHA task.
        String captchaResponse = ((SafetyNetApi.RecaptchaTokenResponse) response).getTokenResult();
        if(!captchaResponse.isEmpty()) {
            String fullMessage = message + " " + captchaResponse;
            LoginFragment.showProgressOf(fragment);
            fragment.startRegistration(fragment.getActivity(), fullMessage, 3, isRetry);
        }else{
            AppUtil.showDialog(fragment.getActivity(), "goga", "Oops!", "Something went wrong.\nPlease try again.", "Try again", "red");
        }
    }
}
