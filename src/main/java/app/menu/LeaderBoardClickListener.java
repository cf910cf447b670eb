package app.menu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.bravalin.spin.LeaderBoard;
import app.login.api.AppHelper;

import com.bravalin.spin.R;

/**
 * Click handler for a popup: it plays the select sound, starts the LeaderBoard activity from the
 * held context, then dismisses the popup.
 */
public final class LeaderBoardClickListener implements View.OnClickListener {

    private final Context context;

    private final PopupWindow popup;

    public LeaderBoardClickListener(Context context, PopupWindow popup) {
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        AppHelper.playSound(this.context, R.raw.select_sound);
        Intent leaderboardActivity = new Intent(this.context, LeaderBoard.class);
        context.startActivity(leaderboardActivity);
        // The popup is dismissed after startActivity, so it stays open if the launch call throws.
        popup.dismiss();
    }
}
