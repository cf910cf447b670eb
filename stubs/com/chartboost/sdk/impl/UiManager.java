// Stand-in for the Chartboost UI manager: c() lets an open ad consume the back press; none is open.
package com.chartboost.sdk.impl;

public final class UiManager {

    public boolean c() {
        return false;
    }
}
