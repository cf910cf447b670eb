// Stand-in for com.startapp.sdk.adsbase.StartAppAd (an ad service): no ad ever loads, so loadAd
// reports onFailedToReceiveAd; the other calls do nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode {
        REWARDED_VIDEO
    }

    public StartAppAd(Context context) {
    }

    public static void disableAutoInterstitial() {
    }

    public static void disableSplash() {
    }

    public void setVideoListener(VideoListener listener) {
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        listener.onFailedToReceiveAd(this);
    }

    public void showAd(AdDisplayListener listener) {
    }

    public void onPause() {
    }
}
