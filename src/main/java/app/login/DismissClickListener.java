/*
 * Click listener that only dismisses the dialog passed to its constructor; the LoginFragment
 * argument is not stored.
 */
package app.login;

import android.app.Dialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(LoginFragment fragment, Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
