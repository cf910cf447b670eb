// Stand-in for com.google.android.gms.safetynet.SafetyNet (a sign-in service): gives the client.
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {
    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient();
    }
}
