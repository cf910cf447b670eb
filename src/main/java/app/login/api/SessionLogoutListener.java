/*
 * Closes its dialog, calls AppUtil.clearSession, starts LoginActivity and plays the click sound,
 * in that order.
 */
package app.login.api;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.AppUtil;

import com.bravalin.spin.R;
import com.bravalin.spin.gogalogin.LoginActivity;

public final class SessionLogoutListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public SessionLogoutListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
        // clearSession runs before the login screen is started. No flags are added, so the
        // activities already open stay below the new LoginActivity.
        AppUtil.clearSession(this.context);
        Intent intent =  new Intent(this.context, LoginActivity.class);
        this.context.startActivity(intent);
        AppHelper.playSound(this.context, R.raw.button_click);
    }
}
