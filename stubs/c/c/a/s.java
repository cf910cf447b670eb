// Stand-in for the Chartboost start/settings request (obfuscated c.c.a.s): the action code, then
// e the user id, g the delegate, h the context, i the app id, j the app signature.
package c.c.a;

import android.content.Context;

public final class s {

    public final int a;
    public String e;
    public f_2 g;
    public Context h;
    public String i;
    public String j;

    public s(int action) {
        this.a = action;
    }
}
