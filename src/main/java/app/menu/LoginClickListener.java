package app.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import app.login.api.AppHelper;
import app.util.AppUtil;

import com.bravalin.spin.R;
import com.bravalin.spin.gogalogin.LoginActivity;

/**
 * Logs out: clears the session, opens LoginActivity and finishes the current screen.
 */
public final class LoginClickListener implements View.OnClickListener {
    private final Context context;
    private final PopupWindow popup;

    public LoginClickListener(Context context, PopupWindow popup) {
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        AppHelper.playSound(this.context, R.raw.select_sound);
        // Cleared before LoginActivity starts, so it never opens with the old session still
        // stored.
        AppUtil.clearSession(context);
        // context must be of type AppCompatActivity, or the cast on the next line throws. Finishing
        // it keeps Back from returning to this screen.
        context.startActivity(new Intent(context, LoginActivity.class));
        ((AppCompatActivity) context).finish();
        AppHelper.playSound(context, R.raw.button_click);
        popup.dismiss();
    }
}
