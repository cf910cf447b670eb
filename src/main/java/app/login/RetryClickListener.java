/*
 * Retry button for a LoginFragment dialog. It closes the dialog, then repeats a step with the
 * fragment's pendingAuthKey: reCAPTCHA verification when refresh is true, otherwise the login
 * call. Both calls are flagged as retries.
 */
package app.login;

import android.app.Dialog;
import android.view.View;

public class RetryClickListener implements View.OnClickListener {

    public final LoginFragment fragment;
    public final Dialog dialog;
    public final boolean refresh;

    public RetryClickListener(LoginFragment fragment, Dialog dialog, boolean refresh) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.refresh = refresh;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        if (refresh) {
            fragment.verifyRecaptcha(fragment.pendingAuthKey, true);
        } else {
            fragment.startLogin(fragment.pendingAuthKey, 3, true);
        }
    }
}
