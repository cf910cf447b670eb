package app.menu;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler whose only effect is to dismiss the dialog it was built with, whatever view was
 * clicked.
 */
public final class DismissClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
