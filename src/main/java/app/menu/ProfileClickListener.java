package app.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import app.login.api.AppHelper;

import com.bravalin.spin.R;
import com.bravalin.spin.gogalogin.Profile;

/**
 * Click handler for a popup: it plays the select sound, starts the Profile activity from the held
 * context, then dismisses the popup.
 */
public final class ProfileClickListener implements View.OnClickListener {

    private final Context context;

    private final PopupWindow popup;

    public ProfileClickListener(Context context, PopupWindow popup) {
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        AppHelper.playSound(this.context, R.raw.select_sound);
        Intent profileActivity = new Intent(this.context, Profile.class);
        context.startActivity(profileActivity);
        // Dismissal follows startActivity, so the popup stays showing if the launch call throws.
        popup.dismiss();
    }
}
