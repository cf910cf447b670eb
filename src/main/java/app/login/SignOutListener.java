/*
 * Completion callback for a sign-out task that logs "signout" whether the task succeeded or
 * failed; the activity argument is not kept.
 */
package app.login;

import app.login.api.AppHelper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.bravalin.spin.gogalogin.LoginActivity;

public class SignOutListener implements OnCompleteListener<Void> {

    public SignOutListener(final LoginActivity activity) { }

    @Override
    public void onComplete(Task<Void> task) {
        AppHelper.Logger.log("signout");
    }
}
