package app.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.util.AppUtil;

/**
 * Saves the referral code of Share's install link (referrer=utm_refcode=CODE), which the Play
 * Store hands on in its INSTALL_REFERRER broadcast, for AddReferralFragment to verify.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        String code = referrer == null ? null : Uri.parse("?" + referrer).getQueryParameter("utm_refcode");
        if (code != null) {
            AppUtil.saveValue(context, "sharedPrefLogin", "editorRefCode", code);
        }
    }
}
