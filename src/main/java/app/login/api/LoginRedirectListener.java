/*
 * A click handler that closes its dialog, clears the saved session through AppUtil.clearSession,
 * starts LoginActivity and then plays the click sound.
 */
package app.login.api;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.AppUtil;

import com.bravalin.spin.R;
import com.bravalin.spin.gogalogin.LoginActivity;

public final class LoginRedirectListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public LoginRedirectListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
        AppUtil.clearSession(this.context);
        // Unlike ReturnToLoginListener, this starts LoginActivity with no intent flags, so the
        // activities already open stay below it.
        Intent intent = new Intent(this.context, LoginActivity.class);
        this.context.startActivity(intent);
        AppHelper.playSound(this.context, R.raw.button_click);
    }
}
