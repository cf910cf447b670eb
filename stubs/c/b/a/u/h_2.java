// Stand-in for com.bumptech.glide.util.Util (obfuscated c.b.a.u.h_2).
package c.b.a.u;

import android.os.Looper;

public final class h_2 {
    private h_2() {
    }

    /** assertMainThread */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
