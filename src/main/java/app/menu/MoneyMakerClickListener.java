/*
 * Click handler for a popup that offers a second companion game: after the select sound it checks
 * whether that package is installed, shows a play or install confirmation dialog to match, and
 * dismisses the popup in either case.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import app.login.api.AppHelper;
import app.util.AppUtil;

import com.bravalin.spin.R;

public final class MoneyMakerClickListener implements View.OnClickListener {

    private final Context context;

    private final PopupWindow popup;

    public MoneyMakerClickListener(Context context, PopupWindow popup) {
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        AppHelper.playSound(this.context, R.raw.select_sound);
        // The installed check only picks the title, message and button label; both calls pass the
        // same package name and blue style.
        if (AppHelper.isPackageInstalled(context, "com.bravalin.moneymaker")) {
            AppUtil.showConfirmDialog(context, "CONFIRM", "Play the MoneyMaker",
                    context.getString(R.string.play_money_maker_message), "LET'S PLAY", "blue", "com.bravalin.moneymaker");
        } else {
            AppUtil.showConfirmDialog(context, "CONFIRM", "Install the MoneyMaker",
                    context.getString(R.string.install_money_maker_message), "LET'S INSTALL", "blue", "com.bravalin.moneymaker");
        }
        popup.dismiss();
    }
}
