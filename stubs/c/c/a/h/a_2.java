// Stand-in for com.chartboost.sdk.Libraries.CBLogging (obfuscated c.c.a.h.a_2).
package c.c.a.h;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    /** Logs an error. */
    public static void b(String tag, String message) {
        Log.e(tag, message);
    }
}
