/*
 * Closes the held dialog and then plays the button-click sound through AppHelper, using the
 * context given at construction.
 */
package app.menu;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.login.api.AppHelper;

import com.bravalin.spin.R;

public final class DismissAndToastListener implements View.OnClickListener {

    private final Dialog dialog;

    private final Context context;

    public DismissAndToastListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The context is kept separately because the sound call needs it and the dialog alone does
        // not supply it here.
        AppHelper.playSound(context, R.raw.button_click);
    }
}
