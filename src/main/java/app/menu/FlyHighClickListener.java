/*
 * Click handler for a popup that offers a companion game: after the select sound it checks whether
 * that game's package is installed, shows a confirmation dialog worded either for playing it or
 * for installing it, then dismisses the popup.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import app.login.api.AppHelper;
import app.util.AppUtil;

import com.bravalin.spin.R;

public final class FlyHighClickListener implements View.OnClickListener {

    private final Context context;

    private final PopupWindow popup;

    public FlyHighClickListener(Context context, PopupWindow popup) {
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        AppHelper.playSound(this.context, R.raw.select_sound);
        // Both branches pass the same package name and blue style; only the title, message
        // resource and button label differ.
        if (AppHelper.isPackageInstalled(context, "com.bravalin.flyhigh")) {
            AppUtil.showConfirmDialog(context, "CONFIRM", "Play the FlyHigh",
                    context.getString(R.string.play_flyhigh_message), "YES I'M STRONG", "blue", "com.bravalin.flyhigh");
        } else {
            AppUtil.showConfirmDialog(context, "CONFIRM", "Install the FlyHigh",
                    context.getString(R.string.install_flyhigh_message), "LET'S INSTALL", "blue", "com.bravalin.flyhigh");
        }
        popup.dismiss();
    }
}
