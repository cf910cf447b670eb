/*
 * A click handler that closes its dialog, plays the click sound and starts LoginActivity without
 * clearing the session.
 */
package app.login.api;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bravalin.spin.R;
import com.bravalin.spin.gogalogin.LoginActivity;

public final class ReturnToLoginFlagListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public ReturnToLoginFlagListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override public void onClick(View v) {
        dialog.dismiss();
        AppHelper.playSound(this.context, R.raw.button_click);
        Intent intent = new Intent(context,LoginActivity.class);
        // CLEAR_TOP finishes the activities above an existing LoginActivity in the task instead of
        // stacking another copy on top. NEW_TASK lets the start work from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }
}
