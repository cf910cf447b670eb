// Stand-in for com.facebook.internal.Utility (obfuscated c.d.o0.g0).
package c.d.o0;

import java.util.Objects;

public final class g0 {
    private g0() {
    }

    /** areObjectsEqual */
    public static boolean a(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
