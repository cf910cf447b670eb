/*
 * Click handler for a popup: it plays the select sound, starts the Security activity from the held
 * context, then dismisses the popup.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import app.login.api.AppHelper;

import com.bravalin.spin.R;
import com.bravalin.spin.gogalogin.Security;

public final class SecurityClickListener implements View.OnClickListener {

    private final Context context;

    private final PopupWindow popup;

    public SecurityClickListener(Context context, PopupWindow popup) {
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        AppHelper.playSound(this.context, R.raw.select_sound);
        Intent securityActivity = new Intent(this.context, Security.class);
        context.startActivity(securityActivity);
        // Dismissal follows startActivity, so the popup stays showing if the launch call throws.
        popup.dismiss();
    }
}
