/*
 * Click handler for a popup that offers a third companion game: it plays the select sound, picks a
 * play or install confirmation dialog by whether the package is installed, and dismisses the popup
 * afterwards.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import app.login.api.AppHelper;
import app.util.AppUtil;

import com.bravalin.spin.R;

public final class TreasureHuntClickListener implements View.OnClickListener {

    private final Context context;

    private final PopupWindow popup;

    public TreasureHuntClickListener(Context context, PopupWindow popup) {
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        AppHelper.playSound(this.context, R.raw.select_sound);
        // Both dialog calls share the package name and blue style; the installed case uses its own
        // button label in place of the install label.
        if (AppHelper.isPackageInstalled(context, "com.bravalin.treasurehunt")) {
            AppUtil.showConfirmDialog(context, "CONFIRM", "Play the Treasure Hunt",
                    context.getString(R.string.play_treasure_hunt_message), "CHALLENGE PIRATES", "blue", "com.bravalin.treasurehunt");
        } else {
            AppUtil.showConfirmDialog(context, "CONFIRM", "Install the Treasure Hunt",
                    context.getString(R.string.install_treasure_hunt_message), "LET'S INSTALL", "blue", "com.bravalin.treasurehunt");
        }
        popup.dismiss();
    }
}
