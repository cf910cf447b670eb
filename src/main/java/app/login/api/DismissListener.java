/*
 * A click handler that closes the dialog it was given and plays the button-click sound through the
 * stored context.
 */
package app.login.api;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bravalin.spin.R;

public final class DismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;

    public DismissListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override public void onClick(View v) {
        // The dialog is dismissed first, so it closes even if playing the sound throws.
        dialog.dismiss();
        AppHelper.playSound(this.context, R.raw.button_click);
    }
}
