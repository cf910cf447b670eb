/*
 * Click handler for a popup: it plays the select sound, starts the Share activity from the held
 * context, then dismisses the popup.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import app.login.api.AppHelper;

import com.bravalin.spin.R;
import com.bravalin.spin.gogalogin.Share;

public final class ShareClickListener implements View.OnClickListener {

    private final Context context;

    private final PopupWindow popup;

    public ShareClickListener(Context context, PopupWindow popup) {
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        AppHelper.playSound(this.context, R.raw.select_sound);
        Intent shareActivity = new Intent(this.context, Share.class);
        context.startActivity(shareActivity);
        // Dismissal follows startActivity, so the popup stays showing if the launch call throws.
        popup.dismiss();
    }
}
