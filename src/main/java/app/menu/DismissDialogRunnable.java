package app.menu;

import android.app.Dialog;

/**
 * Runnable that dismisses the dialog passed to its constructor each time it is run.
 */
public final class DismissDialogRunnable implements Runnable {

    private final Dialog dialog;

    public DismissDialogRunnable(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
