// Stand-in for the Chartboost delegate dispatcher: a_2 reports an impression event or error to the
// delegate. With the SDK never started there is no delegate to report to.
package com.chartboost.sdk.impl;

import c.c.a.i.a_2.b_2;

public final class CallbackDispatcher {

    public final class a_2 implements Runnable {

        public a_2(int action, String location, b_2 error, Object reward, boolean rewarded, String message) {
        }

        @Override
        public void run() {
        }
    }
}
