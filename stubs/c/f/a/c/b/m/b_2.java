// Stand-in for com.google.android.gms.common.api.ApiException (obfuscated c.f.a.c.b.m.b_2):
// a holds the Status, whose b is the status code.
package c.f.a.c.b.m;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {

    public final Status a;

    public b_2(Status status) {
        super(status.b + ": " + status.message);
        this.a = status;
    }
}
