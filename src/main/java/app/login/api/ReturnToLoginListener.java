/*
 * Closes its dialog, plays the click sound and returns to LoginActivity, leaving the saved session
 * untouched.
 */
package app.login.api;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bravalin.spin.R;
import com.bravalin.spin.gogalogin.LoginActivity;

public final class ReturnToLoginListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public ReturnToLoginListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
        AppHelper.playSound(this.context, R.raw.button_click);
        Intent intent = new Intent(context,LoginActivity.class);
        // With CLEAR_TOP, an existing LoginActivity in the task has everything above it finished.
        // NEW_TASK lets the start succeed even when context is an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }
}
