// Stand-in for com.startapp.sdk.adsbase.VideoListener.
package com.startapp.sdk.adsbase;

public interface VideoListener {
    void onVideoCompleted();
}
