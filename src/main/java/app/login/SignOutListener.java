package app.login;

import app.login.api.AppHelper;

import c.f.a.c.j.d_2;
import c.f.a.c.j.i_2;

import com.bravalin.spin.gogalogin.LoginActivity;

/**
 * Only logs "signout" when the task completes.
 */
public class SignOutListener implements d_2<Void> {

    public SignOutListener(final LoginActivity activity) { }

    @Override
    public void a(i_2<Void> task) {
        AppHelper.Logger.log("signout");
    }
}
