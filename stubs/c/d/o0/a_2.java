// Stand-in for com.facebook.internal.AppCall (obfuscated c.d.o0.a_2): b the intent to start,
// c its request code, error the validation error recorded on it.
package c.d.o0;

import android.content.Intent;

import c.d.o;

public class a_2 {

    private static a_2 pending;

    public Intent b;
    public final int c;
    public o error;

    public a_2(int requestCode) {
        this.c = requestCode;
    }

    /** setPending: the call now waits for its activity result. */
    public static synchronized void a(a_2 appCall) {
        pending = appCall;
    }
}
