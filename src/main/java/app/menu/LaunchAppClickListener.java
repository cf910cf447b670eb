package app.menu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.login.api.AppHelper;

import com.bravalin.spin.R;

/**
 * Dialog button handler: it opens the given package's launcher activity, or a web or store view
 * intent when there is none, then dismisses the dialog.
 */
public final class LaunchAppClickListener implements View.OnClickListener {

    private final Context context;

    private final String packageName;

    private final Dialog dialog;

    public LaunchAppClickListener(Context context, String packageName, Dialog dialog) {
        this.context = context;
        this.packageName = packageName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppHelper.playSound(context, R.raw.button_click);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW);
            if (packageName.equalsIgnoreCase("com.app.goga")) {
                intent.setData(Uri.parse("https://www.studio.example/"));
            } else {
                intent.setData(Uri.parse("market://details?id=" + packageName));
            }
        }
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        dialog.dismiss();
    }
}
