// Stand-in for the Chartboost SDK singleton (obfuscated c.c.a.v), an ad service that never starts
// here: G stays null and c() is false, so callers skip every branch that would use its fields.
package c.c.a;

import android.os.Handler;

import c.c.a.i.i_2;

import com.chartboost.sdk.impl.CallbackDispatcher;
import com.chartboost.sdk.impl.UiManager;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class v {

    /** The started SDK; null, as the SDK never starts. */
    public static v G;

    public UiManager C;
    public Handler B;
    public CallbackDispatcher v_2, z;
    public c.c.a.u.s u, y;
    public AtomicReference<i_2> A;
    public Executor q;

    private v() {
    }

    /** Runs a start or settings request: ignored, the SDK is not started. */
    public static void c(s request) {
    }

    /** Whether the SDK has started. */
    public static boolean c() {
        return false;
    }

    /** The ad behaviour settings. */
    public i_2 a() {
        return A.get();
    }

    /** The UI thread handler. */
    public Handler b() {
        return B;
    }
}
